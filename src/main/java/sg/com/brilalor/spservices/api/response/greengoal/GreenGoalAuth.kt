/*
 * Gson model for one goal read from keys id, month, premises, unit and type; each field defaults
 * to null.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * The id is a Long, and premises is a list of Premise.
 */
data class GreenGoalAuth(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("month")
    val month: String? = null,
    @SerializedName("premises")
    val premises: List<Premise>? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("type")
    val type: String? = null
)
