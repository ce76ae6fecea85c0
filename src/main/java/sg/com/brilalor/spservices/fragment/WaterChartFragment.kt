/*
 * Water variant of UtilityChartFragment. It supplies the water utility type, a one-decimal value
 * pattern, water colors and unit, and accepts refresh messages that mention water.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

@AndroidEntryPoint
class WaterChartFragment : UtilityChartFragment() {

    companion object {

        /**
         * Stores only two flags, under literal keys, and sets no other arguments.
         */
        fun newInstance(
            isSpUtility: Boolean,
            smartMeterAvailable: Boolean
        ): UtilityChartFragment {
            return WaterChartFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SP_UTILITY", isSpUtility)
                    putBoolean("SMART_METER_AVAILABLE", smartMeterAvailable)
                }
            }
        }
    }

    /**
     * Returns empty extras instead of the inherited default ones.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override val valueFormatPattern: String = "###,###,##0.0"

    override fun shouldHandleRefresh(msg: String): Boolean {
        // Case-insensitive substring test: "WATER_USAGE" gives true, "gas" gives false.
        return msg.contains("water", ignoreCase = true)
    }

    override fun getUtilityType(): ChartCategory.UtilityType {
        return ChartCategory.UtilityType.WATER
    }

    override val yearlyChartColors = intArrayOf(
            R.color.chart_water,
            R.color.chart_water,
            R.color.chart_water_highlight
    )

    /**
     * The getter builds a new array on each read, whereas yearlyChartColors is built once per
     * instance.
     */
    override val smartChartColors: IntArray
        get() = intArrayOf(
                R.color.chart_water,
                R.color.chart_water_highlight
        )

    override val unit: String
        get() = getString(R.string.water_unit)
}
