/*
 * Full data for one reward's detail view, covering merchant, terms, tiers and claim state. Only
 * tiers, userTier, maxClaimCount and claimed are mutable, and redeemSteps and redeemOutlets may be
 * null.
 */
package rewards.model

data class TaltaniaRewardDetailsModel(
    val rewardId: String,
    val title: String,
    val bannerImageUrl: String,
    val merchantName: String,
    val merchantImageUrl: String,
    val merchantId: String,
    val termsOfUse: String,
    val description: String,
    var tiers : List<Int>,
    var userTier : Int,
    var maxClaimCount: Int,
    var claimed :Boolean,
    val redeemSteps : List<NamedValue>?,
    val redeemOutlets : List<NamedValue>?,
    val claimedCount: Int,
    val fullyClaimed: Boolean,
    val isTaltaniaLinked: Boolean,
    val endTime: String,
    val shareUrl: String
)
