package sg.com.brilalor.spservices.api.response.greengoal

import json.JsonFieldName

/**
 * Both fields may be null, and period stays an unparsed string.
 */
data class ElectricConsumptionModel(
    @JsonFieldName("consumption")
    val consumption: Double? = null,
    @JsonFieldName("period")
    val period: String? = null
)
