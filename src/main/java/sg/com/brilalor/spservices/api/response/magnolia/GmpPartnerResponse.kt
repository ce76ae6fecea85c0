package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * partnerId is nullable, so check it before using it as a lookup key.
 */
data class GmpPartnerResponse(
    @b_2("brandLogo") val brandLogo: GmpAssetResponse?,
    @b_2("name") val name: String?,
    @b_2("partnerId") val partnerId: String?
)
