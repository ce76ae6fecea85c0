/*
 * Receives smart meter chart data and forwards it to a ConsumptionChartFragment, tagged with the
 * utility type chosen by kind.
 */
package sg.com.brilalor.spservices.fragment

import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel

class ChartDataHandler(private val kind: Int, private val target: Any) : (SmartMeterChartResponseModel) -> Unit {
    override fun invoke(it: SmartMeterChartResponseModel) {


        // Kinds 0, 1 and 2 select electric, gas and water; any other kind throws
        // KotlinNullPointerException before the fragment is reached.
        val type = when (kind) {
            0 -> {
                ChartCategory.UtilityType.ELECTRIC
            }
            1 -> {
                ChartCategory.UtilityType.GAS
            }
            2 -> {
                ChartCategory.UtilityType.WATER
            }
            else -> throw KotlinNullPointerException()
        }
        (target as ConsumptionChartFragment).updateAmiChart(type, it)
    }
}
