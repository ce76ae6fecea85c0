package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Here id is a Long, while GreenGoalPublic uses Int; month stays a string.
 */
data class GreenGoalAuth(
    @JsonFieldName("id")
    val id: Long? = null,
    @JsonFieldName("month")
    val month: String? = null,
    @JsonFieldName("premises")
    val premises: List<Premise>? = null,
    @JsonFieldName("unit")
    val unit: String? = null,
    @JsonFieldName("type")
    val type: String? = null
)
