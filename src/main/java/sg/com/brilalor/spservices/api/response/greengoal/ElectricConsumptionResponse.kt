/*
 * Top-level Gson wrapper whose ElectricConsumption is read from the JSON key elec.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

data class ElectricConsumptionResponse(
    @SerializedName("elec")
    val electric: ElectricConsumption? = null
)
