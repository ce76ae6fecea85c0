/*
 * Gson-mapped category with a priority, display text, name and filter string; any absent key stays
 * null, including the boxed priority.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpCategoryResponse(
    @SerializedName("priority") val priority: Int?,
    @SerializedName("categoryDisplay") val categoryDisplay: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("categoryFilter") val categoryFilter: String?
)
