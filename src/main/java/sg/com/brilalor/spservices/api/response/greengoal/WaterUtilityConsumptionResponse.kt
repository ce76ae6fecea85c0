package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * Model class for response when fetching water consumption
 */
class WaterUtilityConsumptionResponse(
    @field:SerializedName("water")
    val water: UtilityConsumption? = null
)
