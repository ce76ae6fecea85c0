package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Either list may be null, so callers must check before iterating.
 */
data class ChargingPointLocationResponse(
    @JsonFieldName("connector_prices") val chargingConnectorPrices: List<ChargingConnectorPrice>?,
    @JsonFieldName("locations") val locations: List<ChargingPointLocation>?
)
