package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * Object representing a premise in the progress model.
 */
data class Premise(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("data") val data: DataTarget? = null,
    @SerializedName("consumption_percentage_difference") val consumptionPercentageDifference: Float? = null,
    @SerializedName("cost_difference_in_cents") val costDifference: Int? = null
)
