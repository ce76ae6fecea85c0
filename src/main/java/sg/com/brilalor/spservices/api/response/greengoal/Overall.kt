package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * Object representing the overall progress model.
 */
data class Overall(
    @SerializedName("saved-percentage") val savedPercentage: Float? = null,
    @SerializedName("progressive") val progressive: Progressive? = null
)
