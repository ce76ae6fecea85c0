/*
 * Gson wrapper holding a results list of GmpProductResponse entries; nullable.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpProductListResponse(
    @SerializedName("results") val results: List<GmpProductResponse>?
)
