/*
 * Gson wrapper holding a results list of ProductResponse entries; nullable.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpProductDetailResponse(
    @SerializedName("results") val results: List<ProductResponse>?
)
