package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * Series of Data points sharing one unit, nested in Overall.
 */
data class Progressive(
    @b_2("unit") val unit: String? = null,
    @b_2("data") val data: List<Data>? = null,
    @b_2("title") val title: String? = null,
    @b_2("description") val description: String? = null
)
