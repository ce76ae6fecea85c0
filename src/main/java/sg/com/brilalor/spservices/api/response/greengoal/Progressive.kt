/*
 * Gson-mapped progress series holding a unit label, a list of Data entries, and a title and
 * description, all nullable.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

data class Progressive(
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("data") val data: List<Data>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
)
