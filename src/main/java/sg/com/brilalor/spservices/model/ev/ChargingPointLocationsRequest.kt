package sg.com.brilalor.spservices.model.ev

import serialization.JsonFieldName

/**
 * Unlike the response models, connectors here is non-null and always set.
 */
internal data class ChargingPointLocationsRequest(
    @JsonFieldName("connectors") val connectors: List<ChargingConnector>
)
