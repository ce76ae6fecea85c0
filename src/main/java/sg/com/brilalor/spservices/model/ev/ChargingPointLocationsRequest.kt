/*
 * Request body that sends the connectors list to Gson under the JSON key connectors.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

internal data class ChargingPointLocationsRequest(
    @SerializedName("connectors") val connectors: List<ChargingConnector>
)
