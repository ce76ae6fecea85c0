package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * priority is a nullable Int, so any sort by it needs a rule for nulls.
 */
data class GmpCategoryResponse(
    @b_2("priority") val priority: Int?,
    @b_2("categoryDisplay") val categoryDisplay: String?,
    @b_2("name") val name: String?,
    @b_2("categoryFilter") val categoryFilter: String?
)
