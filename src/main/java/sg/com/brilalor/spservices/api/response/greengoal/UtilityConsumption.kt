/*
 * Gson model for one month's utility usage: a unit, UtilityConsumptionModel entries and a
 * percentage difference.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * efficientPercent is filled from the JSON key consumption_percentage_difference.
 */
class UtilityConsumption(
    @SerializedName("month") val month: String? = null,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("consumption_percentage_difference") val efficientPercent: Float? = null,
    @SerializedName("data") val data: List<UtilityConsumptionModel>? = null
)
