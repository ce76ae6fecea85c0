/*
 * Carries campaign display data that Gson reads from a JSON object: start and end dates, status
 * and enrolment messages, call-to-action copy and URLs, minimum versions for update prompts,
 * display flags, and a nested Metadata object. Every field is nullable, so a key absent from the
 * JSON leaves its property null instead of failing.
 */
package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

/**
 * Property names can differ from their JSON keys; enrolmentRequire, for example, reads
 * "enrolment_required". Renaming a property keeps the mapping, but changing a SerializedName
 * string changes which key is read.
 */
data class CampaignStaticData(
    @SerializedName("campaign_url") val campaignUrl: String?,
    @SerializedName("end_at") val endAt: String?,
    @SerializedName("extended_display_date") val extendedDisplayDate: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("message_active") val messageActive: String?,
    @SerializedName("message_ended") val messageEnded: String?,
    @SerializedName("metadata") val metadata: Metadata?,
    @SerializedName("start_at") val startAt: String?,
    @SerializedName("status_asset_id") val statusAssetId: String?,
    @SerializedName("status_cta_copy") val statusCtaCopy: String?,
    @SerializedName("status_cta_url") val statusCtaUrl: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("update_banner_min_version") val updateBannerMinVersion: String?,
    @SerializedName("update_dialog_min_version") val updateDialogMinVersion: String?,
    @SerializedName("enrolment_required") val enrolmentRequire: Boolean?,
    @SerializedName("enrolment_message") val enrolmentMessage: String?,
    @SerializedName("enrolment_asset_id") val enrolmentAssetId: String?,
    @SerializedName("show_challenge_counter") val showChallengeCounter: Boolean?,
    @SerializedName("show_banner_post_redemption") val showBannerPostRedemption: Boolean?,
    @SerializedName("is_preview") val isPreview: Boolean?,
)
