package sg.com.brilalor.spservices.api.response.greenup.rewards

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable and read-only. claimedAt and expiryDate stay raw strings, so any date
 * comparison needs parsing first; status is also a plain string, not an enum.
 */
data class TaltaniaVoucherResponse(
    @field:JsonFieldName("voucher_code") val voucherCode: String?,
    @field:JsonFieldName("voucher_id") val voucherId: String?,
    @field:JsonFieldName("claimed_at") val claimedAt: String?,
    @field:JsonFieldName("expiry_date") val expiryDate: String?,
    @field:JsonFieldName("logo_url") val logoUrl: String?,
    @field:JsonFieldName("long_desc") val longDesc: String?,
    @field:JsonFieldName("merchant_id") val merchantId: String?,
    @field:JsonFieldName("merchant_name") val merchantName: String?,
    @field:JsonFieldName("outlets") val outlets: List<Outlet>?,
    @field:JsonFieldName("redemption_steps") val redemptionSteps: List<String>?,
    @field:JsonFieldName("short_desc") val shortDesc: String?,
    @field:JsonFieldName("status") val status: String?,
    @field:JsonFieldName("title") val title: String?,
    @field:JsonFieldName("terms_of_use") val termsOfUse: String?
)
