package sg.com.brilalor.spservices.model.ev

import sg.com.brilalor.spservices.R

/**
 * A connector as its chip shows it: type and power ("AC 22 kW"), the power band's colour, the
 * tariff and how many of its charge points are free.
 */
fun ChargingConnectorDetails.toConnectorInfoData() = ConnectorInfoData(
    connectorRes = R.drawable.ic_charging,
    colorRes = ConnectorInfoData.getColorRes(powerType, kwh),
    connectorText = listOfNotNull(powerType, kwh?.let { "$it kW" }).joinToString(" "),
    price = tariffPrice.orEmpty(),
    availableSlot = available ?: 0,
    totalSlot = total ?: 0
)
