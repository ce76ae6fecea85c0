package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * Object representing a green plan model.
 */
data class GreenPlan(
    @b_2("title") val title: String? = null,
    @b_2("type") val type: String? = null,
    @b_2("goal_title") val goalTitle: String? = null,
    @b_2("goal_description") val goalDescription: String? = null,
    @b_2("description") val description: String? = null
)
