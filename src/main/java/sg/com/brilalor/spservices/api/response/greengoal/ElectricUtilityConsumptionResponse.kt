package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A plain class, unlike ElectricConsumptionResponse, so instances compare by identity.
 */
class ElectricUtilityConsumptionResponse(
    @JsonFieldName("elec")
    val electric: UtilityConsumption? = null
)
