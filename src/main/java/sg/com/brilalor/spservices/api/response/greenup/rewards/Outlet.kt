package sg.com.brilalor.spservices.api.response.greenup.rewards

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A partner outlet where a Taltania reward or voucher is redeemed: its name and up to three
 * address lines.
 */
data class Outlet(
    @field:JsonFieldName("name") val name: String?,
    @field:JsonFieldName("address_line_1") val addressLine1: String?,
    @field:JsonFieldName("address_line_2") val addressLine2: String?,
    @field:JsonFieldName("address_line_3") val addressLine3: String?
)
