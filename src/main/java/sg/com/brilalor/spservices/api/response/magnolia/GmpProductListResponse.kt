package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds GmpProductResponse items, unlike the detail wrapper's ProductResponse list.
 */
data class GmpProductListResponse(
    @b_2("results") val results: List<GmpProductResponse>?
)
