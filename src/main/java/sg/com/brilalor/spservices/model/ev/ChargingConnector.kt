/*
 * Gson model for one connector, with its power type and its kWh held as a string.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class ChargingConnector(
    @SerializedName("power_type") val powerType: String,
    @SerializedName("kwh") val kwh: String
)
