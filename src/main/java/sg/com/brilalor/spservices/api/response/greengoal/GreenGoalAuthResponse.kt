/*
 * Gson wrapper holding the list of GreenGoalAuth entries under the JSON key goals.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

data class GreenGoalAuthResponse(
    @SerializedName("goals")
    val goals: List<GreenGoalAuth>? = null
)
