/*
 * Groups rewards under one status section; items and claimedCount can be reassigned later.
 */
package rewards.model

data class GreenUpRewardsModel(
    val sectionType : RewardStatus,
    var items : List<TaltaniaRewardModel>,
    var claimedCount : Int = 0
)
