package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so any value can arrive absent as null. Dates and minimum versions stay
 * plain strings, so parsing and comparing them is left to callers. Flags are nullable Booleans, so
 * null must be treated separately from false.
 */
data class CampaignStaticData(
    @b_2("campaign_url") val campaignUrl: String?,
    @b_2("end_at") val endAt: String?,
    @b_2("extended_display_date") val extendedDisplayDate: String?,
    @b_2("id") val id: String?,
    @b_2("message_active") val messageActive: String?,
    @b_2("message_ended") val messageEnded: String?,
    @b_2("metadata") val metadata: Metadata?,
    @b_2("start_at") val startAt: String?,
    @b_2("status_asset_id") val statusAssetId: String?,
    @b_2("status_cta_copy") val statusCtaCopy: String?,
    @b_2("status_cta_url") val statusCtaUrl: String?,
    @b_2("subtitle") val subtitle: String?,
    @b_2("title") val title: String?,
    @b_2("update_banner_min_version") val updateBannerMinVersion: String?,
    @b_2("update_dialog_min_version") val updateDialogMinVersion: String?,
    @b_2("enrolment_required") val enrolmentRequire: Boolean?,
    @b_2("enrolment_message") val enrolmentMessage: String?,
    @b_2("enrolment_asset_id") val enrolmentAssetId: String?,
    @b_2("show_challenge_counter") val showChallengeCounter: Boolean?,
    @b_2("show_banner_post_redemption") val showBannerPostRedemption: Boolean?,
    @b_2("is_preview") val isPreview: Boolean?,
)
