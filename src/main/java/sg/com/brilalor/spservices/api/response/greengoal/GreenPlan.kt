package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * Object representing a green plan model.
 */
data class GreenPlan(
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("goal_title") val goalTitle: String? = null,
    @SerializedName("goal_description") val goalDescription: String? = null,
    @SerializedName("description") val description: String? = null
)
