package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as b_2

/**
 * Model class for response when fetching water consumption
 */
class WaterUtilityConsumptionResponse(
    @field:b_2("water")
    val water: UtilityConsumption? = null
)
