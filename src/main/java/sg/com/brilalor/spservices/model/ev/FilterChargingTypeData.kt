/*
 * Holds one charging-type filter option, with an editable tariff range and selection flag.
 */
package sg.com.brilalor.spservices.model.ev

data class FilterChargingTypeData(
    val type: String,
    var kwh: String,
    var minTariffPrice: String,
    var maxTariffPrice: String,
    var selected: Boolean
)
