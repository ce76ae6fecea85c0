package sg.com.brilalor.spservices.api.response.greengoal

import hi.b_2

/**
 * Model class for response when fetching water consumption
 */
class WaterUtilityConsumptionResponse(
    @field:b_2("water")
    val water: UtilityConsumption? = null
)
