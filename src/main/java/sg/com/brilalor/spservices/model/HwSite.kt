/*
 * Holds a formatted address string and a structured address detail, both optional and mapped from
 * JSON by Gson.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class HwSite(
    @field:SerializedName("formatAddress") val formatAddress: String? = null,
    @field:SerializedName("address") val addressDetail: HwAddressDetail? = null
)
