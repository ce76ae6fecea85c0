/*
 * Top-level Gson wrapper whose UtilityConsumption is read from the JSON key elec.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

class ElectricUtilityConsumptionResponse(
    @SerializedName("elec")
    val electric: UtilityConsumption? = null
)
