package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * goals defaults to null, not an empty list; guard before iterating.
 */
data class GreenGoalPublicResponse(
    @JsonFieldName("goals")
    val goals: List<GreenGoalPublic>? = null
)
