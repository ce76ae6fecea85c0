/*
 * Holds two chart enums: meter time groupings, and utility types that each carry a lowercase
 * string value.
 */
package sg.com.brilalor.spservices.model.charts

class ChartCategory {

    enum class UtilityMeterGrouping {
        HOURLY,
        DAILY,
        YEAR
    }

    enum class UtilityType(val value: String) {
        WATER("water"),
        GAS("gas"),
        ELECTRIC("electric"),
        COOLING("cooling")
    }
}
