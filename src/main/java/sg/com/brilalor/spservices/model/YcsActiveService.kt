/*
 * Lists the service names the code recognises and converts a raw service string into a chart
 * utility type value.
 */
package sg.com.brilalor.spservices.model

import sg.com.brilalor.spservices.model.charts.ChartCategory

enum class YcsActiveService(val value: String) {
    ELECTRICITY("electricity"),
    GAS("gas"),
    WATER("water"),
    ELECTRICITY_IOBR("electricity_iobr"),
    COOLING("cooling");

    companion object {
        /**
         * Exact, case-sensitive match on value; both electricity and electricity_iobr map to
         * ELECTRIC, and any other string, such as "Gas", returns null.
         */
        fun mapToUtilityType(service: String): String? {
            return when (service) {
                ELECTRICITY.value -> ChartCategory.UtilityType.ELECTRIC.value
                GAS.value -> ChartCategory.UtilityType.GAS.value
                WATER.value -> ChartCategory.UtilityType.WATER.value
                ELECTRICITY_IOBR.value -> ChartCategory.UtilityType.ELECTRIC.value
                COOLING.value -> ChartCategory.UtilityType.COOLING.value
                else -> null
            }
        }
    }
}
