/*
 * Gson-mapped partner: brand logo asset, name and partnerId, each null if absent.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpPartnerResponse(
    @SerializedName("brandLogo") val brandLogo: GmpAssetResponse?,
    @SerializedName("name") val name: String?,
    @SerializedName("partnerId") val partnerId: String?
)
