package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A plain class, so equality compares identity; efficientPercent reads the
 * consumption_percentage_difference key.
 */
class ElectricConsumption(
    @JsonFieldName("unit")
    val unit: String? = null,
    @JsonFieldName("consumption_percentage_difference")
    val efficientPercent: Float? = null,
    @JsonFieldName("data")
    val data: List<ElectricConsumptionModel>? = null
)
