/*
 * Provides the gas-specific settings of a chart to the V2 chart base reached through
 * Hilt_GasChartFragmentV2: colour resources, the GAS utility type and the unit text. Unlike
 * GasChartFragment, it has no refresh filter, and newInstance also stores whether the bottom
 * x-axis label is shown.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.R

@AndroidEntryPoint
class GasChartFragmentV2 : Hilt_GasChartFragmentV2() {

    /**
     * Delegates to the inherited extras rather than returning empty extras, as GasChartFragment
     * does.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override val smartChartColors: IntArray
        get() = intArrayOf(
            R.color.chart_gas,
            R.color.chart_gas_highlight
        )

    override val yearlyChartColors = intArrayOf(
        R.color.chart_gas,
        R.color.chart_gas,
        R.color.chart_gas_highlight
    )

    override val utilityType: ChartCategory.UtilityType = ChartCategory.UtilityType.GAS
    /**
     * Read through getString on each access, so it needs the fragment to be attached to a context.
     */
    override val unit get() = getString(R.string.electric_gas_unit)

    companion object {

        /**
         * Returns a new instance of this fragment with the given chart options.
         */
        fun newInstance(
            isSpUtility: Boolean,
            smartMeterAvailable: Boolean,
            showBottomXAxis: Boolean
        ): UtilityChartFragmentV2 = GasChartFragmentV2().apply {
            // The same two flags as GasChartFragment, plus SHOW_X_AXIS_LABEL taken from
            // showBottomXAxis.
            arguments = Bundle().apply {
                putBoolean("IS_SP_UTILITY", isSpUtility)
                putBoolean("SMART_METER_AVAILABLE", smartMeterAvailable)
                putBoolean("SHOW_X_AXIS_LABEL", showBottomXAxis)
            }
        }
    }
}
