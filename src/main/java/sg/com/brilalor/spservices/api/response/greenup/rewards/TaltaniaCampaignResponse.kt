/*
 * Gson fills this campaign model from JSON, binding each property through its
 * @field:SerializedName key rather than its Kotlin name. So renaming a property is safe, but
 * editing an annotation string changes which JSON key it reads. Every property is nullable, so any
 * key absent from the payload arrives as null and callers must handle that.
 */
package sg.com.brilalor.spservices.api.response.greenup.rewards

import com.google.gson.annotations.SerializedName

/**
 * endDate, fullyClaimed and isPreview are var, so code can change them after parsing. The other
 * fields are val. Dates stay raw strings, and greenUpLevel reads the key "1up_level".
 */
data class TaltaniaCampaignResponse(

    @field:SerializedName("reward_id") val rewardID: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("start_date") val startDate: String?,
    @field:SerializedName("end_date") var endDate: String?,
    @field:SerializedName("fully_claimed") var fullyClaimed: Boolean?,
    @field:SerializedName("is_preview") var isPreview: Boolean?,
    @field:SerializedName("banner_url") val bannerImage: String?,
    @field:SerializedName("logo_url") val logo: String?,
    @field:SerializedName("short_desc") val shortDesc: String?,
    @field:SerializedName("long_desc") val longDesc: String?,
    @field:SerializedName("merchant_name") val merchantName: String?,
    @field:SerializedName("merchant_id") val merchantId: String?,
    @field:SerializedName("outlets") val outlets: List<Outlet>?,
    @field:SerializedName("redemption_steps") val redemptionSteps: List<String>?,
    @field:SerializedName("1up_level") val greenUpLevel: List<Int>?,
    @field:SerializedName("terms_of_use") val termsOfUse: String?,
    @field:SerializedName("share_url") val shareUrl: String?
)
