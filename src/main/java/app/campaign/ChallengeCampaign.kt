/*
 * Holds one challenge campaign's display text, asset reference, deeplink and progress, with a
 * default for every field.
 */
package app.campaign

/**
 * The four var fields (completedChallenge, total, ctaEnable, isCompleted) can change after
 * construction; the rest are fixed.
 */
data class ChallengeCampaign(
    val assetId: String = "",
    val assetType: String = "png",
    val subtitle: String = "",
    val title: String = "",
    val ctaLabel: String = "",
    val deeplink: String = "",
    val message: String = "",
    val progress: String = "",
    val id: String = "",
    var completedChallenge: Int = 0,
    var total: Int = 0,
    var ctaEnable: Boolean = false,
    var isCompleted: Boolean = false,
    val terms: String = "",
    val type: String = "",
    val openDate: String = "",
)
