/*
 * Summary of one reward for a list; only tiers and isClaimable can be reassigned after
 * construction.
 */
package rewards.model

data class TaltaniaRewardModel(
    val rewardId: String,
    val title: String,
    val merchantName: String,
    val merchantImageUrl: String,
    val merchantId: String,
    val endTime: String,
    var tiers: List<Int>,
    var isClaimable: Boolean
)
