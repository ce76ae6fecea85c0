package sg.com.brilalor.spservices.api.response.greengoal

import json.JsonFieldName

/**
 * electric defaults to null, so check it before reading any consumption.
 */
data class ElectricConsumptionResponse(
    @JsonFieldName("elec")
    val electric: ElectricConsumption? = null
)
