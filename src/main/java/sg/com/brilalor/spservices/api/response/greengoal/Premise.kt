package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * Object representing a premise in the progress model.
 */
data class Premise(
    @b_2("id") val id: Long? = null,
    @b_2("data") val data: DataTarget? = null,
    @b_2("consumption_percentage_difference") val consumptionPercentageDifference: Float? = null,
    @b_2("cost_difference_in_cents") val costDifference: Int? = null
)
