package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields may be null, and period stays an unparsed string.
 */
data class ElectricConsumptionModel(
    @JsonFieldName("consumption")
    val consumption: Double? = null,
    @JsonFieldName("period")
    val period: String? = null
)
