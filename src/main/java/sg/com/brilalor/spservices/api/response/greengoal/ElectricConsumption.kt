/*
 * Gson model for electricity consumption: a unit, a percentage difference and a list of per-period
 * readings.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name efficientPercent is filled from the JSON key consumption_percentage_difference.
 */
class ElectricConsumption(
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("consumption_percentage_difference")
    val efficientPercent: Float? = null,
    @SerializedName("data")
    val data: List<ElectricConsumptionModel>? = null
)
