package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Detail results come as a nullable list, which may also be empty.
 */
data class GmpProductDetailResponse(
    @b_2("results") val results: List<ProductResponse>?
)
