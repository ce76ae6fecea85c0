/*
 * Holds a locations result of connector prices plus locations, and Gson leaves either list null
 * when the JSON omits it.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class ChargingPointLocationResponse(
    @SerializedName("connector_prices") val chargingConnectorPrices: List<ChargingConnectorPrice>?,
    @SerializedName("locations") val locations: List<ChargingPointLocation>?
)
