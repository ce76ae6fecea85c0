package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * Object representing the overall progress model.
 */
data class Overall(
    @b_2("saved-percentage") val savedPercentage: Float? = null,
    @b_2("progressive") val progressive: Progressive? = null
)
