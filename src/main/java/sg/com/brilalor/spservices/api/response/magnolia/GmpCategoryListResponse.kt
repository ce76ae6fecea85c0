package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * results is nullable, so callers must handle null as well as an empty list.
 */
data class GmpCategoryListResponse(
    @b_2("results") val results: List<GmpCategoryResponse>?
)
