package sg.com.brilalor.spservices.model.ev

/**
 * The charging points that pass the list's filter, the connector prices of the answer, and
 * whether any point (before filtering) is exclusive to some drivers.
 */
data class ChargingPointV2(
    val chargingPoints: List<ChargingPointLocationData>,
    val connectorPrices: List<ChargingConnectorPrice>,
    val hasExclusiveCharger: Boolean
)
