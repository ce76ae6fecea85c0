package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * efficientPercent comes from the consumption_percentage_difference key.
 */
class UtilityConsumption(
    @b_2("month") val month: String? = null,
    @b_2("unit") val unit: String? = null,
    @b_2("consumption_percentage_difference") val efficientPercent: Float? = null,
    @b_2("data") val data: List<UtilityConsumptionModel>? = null
)
