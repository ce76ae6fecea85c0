package sg.com.brilalor.spservices.api.response.greenup.rewards

import com.google.gson.annotations.SerializedName

/**
 * A partner outlet where a Taltania reward or voucher is redeemed: its name and up to three
 * address lines.
 */
data class Outlet(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("address_line_1") val addressLine1: String?,
    @field:SerializedName("address_line_2") val addressLine2: String?,
    @field:SerializedName("address_line_3") val addressLine3: String?
)
