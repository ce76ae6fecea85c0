package sg.com.brilalor.spservices.api.response.greenup.rewards

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so callers must handle an absent value. endDate, fullyClaimed and
 * isPreview are var; changing one after parsing also changes equals and hashCode. The JSON key
 * "1up_level" maps to greenUpLevel.
 */
data class TaltaniaCampaignResponse(

    @field:JsonFieldName("reward_id") val rewardID: String?,
    @field:JsonFieldName("title") val title: String?,
    @field:JsonFieldName("start_date") val startDate: String?,
    @field:JsonFieldName("end_date") var endDate: String?,
    @field:JsonFieldName("fully_claimed") var fullyClaimed: Boolean?,
    @field:JsonFieldName("is_preview") var isPreview: Boolean?,
    @field:JsonFieldName("banner_url") val bannerImage: String?,
    @field:JsonFieldName("logo_url") val logo: String?,
    @field:JsonFieldName("short_desc") val shortDesc: String?,
    @field:JsonFieldName("long_desc") val longDesc: String?,
    @field:JsonFieldName("merchant_name") val merchantName: String?,
    @field:JsonFieldName("merchant_id") val merchantId: String?,
    @field:JsonFieldName("outlets") val outlets: List<Outlet>?,
    @field:JsonFieldName("redemption_steps") val redemptionSteps: List<String>?,
    @field:JsonFieldName("1up_level") val greenUpLevel: List<Int>?,
    @field:JsonFieldName("terms_of_use") val termsOfUse: String?,
    @field:JsonFieldName("share_url") val shareUrl: String?
)
