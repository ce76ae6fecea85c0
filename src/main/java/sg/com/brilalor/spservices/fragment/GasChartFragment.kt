/*
 * Supplies the gas-specific settings of a utility chart to UtilityChartFragment: chart colour
 * resources, the GAS utility type, the unit text and a filter for refresh events. newInstance
 * stores the caller's chart flags in the arguments.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.R

@AndroidEntryPoint
class GasChartFragment : UtilityChartFragment() {

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Colour resource ids rather than resolved colours; this getter builds a new array on each
     * access.
     */
    override val smartChartColors: IntArray
        get() = intArrayOf(
            R.color.chart_gas,
            R.color.chart_gas_highlight
        )

    /**
     * Created once per instance, with the highlight colour last.
     */
    override val yearlyChartColors = intArrayOf(
        R.color.chart_gas,
        R.color.chart_gas,
        R.color.chart_gas_highlight
    )

    override val utilityType: ChartCategory.UtilityType = ChartCategory.UtilityType.GAS

    /**
     * Case-insensitive, so "GAS" and "Gas" match, and a null utility returns false.
     */
    override fun shouldHandleRefresh(utility: String?) = utility.equals("gas", true)

    override val unit get() = getString(R.string.electric_gas_unit)

    companion object {

        /**
         * Returns a new instance of this fragment with the given chart options.
         */
        fun newInstance(
            isSpUtility: Boolean,
            smartMeterAvailable: Boolean
        ): UtilityChartFragment = GasChartFragment().apply {
            // Flags are stored under these literal keys, so readers of the arguments must use the
            // same strings.
            arguments = Bundle().apply {
                putBoolean("IS_SP_UTILITY", isSpUtility)
                putBoolean("SMART_METER_AVAILABLE", smartMeterAvailable)
            }
        }
    }
}
