package sg.com.brilalor.spservices.api.response.greengoal

import json.JsonFieldName

/**
 * A plain class, unlike ElectricConsumptionResponse, so instances compare by identity.
 */
class ElectricUtilityConsumptionResponse(
    @JsonFieldName("elec")
    val electric: UtilityConsumption? = null
)
