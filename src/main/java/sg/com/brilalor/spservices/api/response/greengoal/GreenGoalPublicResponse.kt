/*
 * Gson wrapper holding the list of GreenGoalPublic entries under the JSON key goals.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

data class GreenGoalPublicResponse(
    @SerializedName("goals")
    val goals: List<GreenGoalPublic>? = null
)
