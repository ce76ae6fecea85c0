/*
 * Gson maps a claimed voucher's JSON onto this read-only model. Many of its keys, such as
 * logo_url, long_desc, outlets, redemption_steps and terms_of_use, match those of
 * TaltaniaCampaignResponse, so the two can be shown with the same fields.
 */
package sg.com.brilalor.spservices.api.response.greenup.rewards

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable val. claimed_at, expiry_date and status are kept as raw strings, and
 * nothing here checks their format or values.
 */
data class TaltaniaVoucherResponse(
    @field:SerializedName("voucher_code") val voucherCode: String?,
    @field:SerializedName("voucher_id") val voucherId: String?,
    @field:SerializedName("claimed_at") val claimedAt: String?,
    @field:SerializedName("expiry_date") val expiryDate: String?,
    @field:SerializedName("logo_url") val logoUrl: String?,
    @field:SerializedName("long_desc") val longDesc: String?,
    @field:SerializedName("merchant_id") val merchantId: String?,
    @field:SerializedName("merchant_name") val merchantName: String?,
    @field:SerializedName("outlets") val outlets: List<Outlet>?,
    @field:SerializedName("redemption_steps") val redemptionSteps: List<String>?,
    @field:SerializedName("short_desc") val shortDesc: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("terms_of_use") val termsOfUse: String?
)
