/*
 * Sets up the shared utility chart for electricity: a fixed utility type, the unit label, the
 * chart colour arrays and which refresh events it handles. newInstance stores its three flags as
 * booleans under string keys in the arguments.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

/**
 * Fragment to display utility chart
 */
@AndroidEntryPoint
class ElectricChartFragment : Hilt_ElectricChartFragment() {

    companion object {
        /**
         * Create a new instance of ElectricChartFragment
         */
        fun newInstance(isSpUtility: Boolean, isSmartMeterAvailable: Boolean, isPpms: Boolean): UtilityChartFragment {
            val args = Bundle()
            args.putBoolean("IS_SP_UTILITY", isSpUtility)
            args.putBoolean("SMART_METER_AVAILABLE", isSmartMeterAvailable)
            args.putBoolean("IS_PPMS", isPpms)

            val fragment = ElectricChartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    override val utilityType: ChartCategory.UtilityType = ChartCategory.UtilityType.ELECTRIC

    override fun shouldHandleRefresh(utilityType: String?): Boolean {
        // Matches "electric" ignoring case; a null utility type compares unequal and returns
        // false.
        return utilityType.equals("electric", true)
    }

    override val unit: String
        get() = getString(R.string.electric_gas_unit)

    /**
     * The yearly chart uses three entries, two plain colours followed by the highlight colour, and
     * is built once; the smart chart array below holds two entries and is rebuilt on each access.
     */
    override val yearlyChartColors: IntArray =
        intArrayOf(R.color.chart_electricity, R.color.chart_electricity, R.color.chart_electricity_highlight)

    override val smartChartColors: IntArray
        get() = intArrayOf(R.color.chart_electricity, R.color.chart_electricity_highlight)
}
