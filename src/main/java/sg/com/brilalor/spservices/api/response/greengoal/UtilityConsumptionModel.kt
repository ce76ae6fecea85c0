package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null; only average and efficient can be reassigned.
 */
data class UtilityConsumptionModel(
    @field:b_2("district_average")
    var average: Double? = null,

    @field:b_2("efficient")
    var efficient: Double? = null,

    @field:b_2("consumption")
    val consumption: Double? = null,

    @field:b_2("period")
    val period: String? = null
)
