package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so a site may carry either, both or neither.
 */
data class HwSite(
    @field:b_2("formatAddress") val formatAddress: String? = null,
    @field:b_2("address") val addressDetail: HwAddressDetail? = null
)
