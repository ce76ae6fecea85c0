package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable. The wire key for campaignId is id. Check completed and total for
 * null before comparing progress.
 */
data class CampaignStats(
    @b_2("id")
    val campaignId: String?,
    @b_2("campaign_url")
    val campaignUrl: String?,
    @b_2("completed")
    val completed: Int?,
    @b_2("is_enrolled")
    val isEnrolled: Boolean?,
    @b_2("consented")
    val consented: Boolean?,
    @b_2("status")
    val status: String?,
    @b_2("status_asset_id")
    val statusAssetId: String?,
    @b_2("status_cta_copy")
    val statusCtaCopy: String?,
    @b_2("status_cta_url")
    val statusCtaUrl: String?,
    @b_2("status_message")
    val statusMessage: String?,
    @b_2("total")
    val total: Int?,
    @b_2("challenges")
    val challenges: List<ChallengeStats>?,
    @b_2("title")
    val title: String?
)
