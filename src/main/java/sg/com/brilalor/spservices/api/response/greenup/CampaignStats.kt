/*
 * Holds one campaign's per-user progress as Gson reads it from JSON, binding each property to a
 * snake_case key through @SerializedName and nesting a ChallengeStats list for its challenges.
 */
package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key absent from the JSON stays null and callers must check
 * values such as completed and total before use.
 */
data class CampaignStats(
    @SerializedName("id")
    val campaignId: String?,
    @SerializedName("campaign_url")
    val campaignUrl: String?,
    @SerializedName("completed")
    val completed: Int?,
    @SerializedName("is_enrolled")
    val isEnrolled: Boolean?,
    @SerializedName("consented")
    val consented: Boolean?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("status_asset_id")
    val statusAssetId: String?,
    @SerializedName("status_cta_copy")
    val statusCtaCopy: String?,
    @SerializedName("status_cta_url")
    val statusCtaUrl: String?,
    @SerializedName("status_message")
    val statusMessage: String?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("challenges")
    val challenges: List<ChallengeStats>?,
    @SerializedName("title")
    val title: String?
)
