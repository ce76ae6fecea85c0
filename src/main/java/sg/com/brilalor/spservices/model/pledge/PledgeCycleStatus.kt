/*
 * Pairs CO2e figures (kWh, kg and a period string) with the pledge cycle details; co2Kwh, co2Kg
 * and co2Period read the JSON keys prefixed co2e_.
 */
package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeCycleStatus (
        @SerializedName("co2e_kwh") val co2Kwh: Float?,
        @SerializedName("co2e_kg") val co2Kg: Float?,
        @SerializedName("co2e_data_period") val co2Period: String?,
        @SerializedName("pledge") val pledgeCycleData: PledgeCycleData?
)
