/*
 * Gson wrapper for a category results array; null if the key is absent.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpCategoryListResponse(
    @SerializedName("results") val results: List<GmpCategoryResponse>?
)
