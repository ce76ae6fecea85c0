/*
 * Supplies the electricity-specific settings for a utility chart fragment: chart colour resources,
 * the electric utility category and the unit string. The colours, category and unit are exposed as
 * overridden properties for the inherited chart code to read. The companion factory puts four
 * boolean flags into the argument bundle.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

@AndroidEntryPoint
class ElectricChartFragmentV2 : Hilt_ElectricChartFragmentV2() {

    /**
     * A getter, so a fresh two-entry array of colour resource ids (base then highlight) is built
     * on every read.
     */
    override val smartChartColors: IntArray
        get() = intArrayOf(R.color.chart_electricity, R.color.chart_electricity_highlight)

    /**
     * Built once at construction, with three entries: the base colour twice, then the highlight
     * colour.
     */
    override val yearlyChartColors: IntArray =
        intArrayOf(R.color.chart_electricity, R.color.chart_electricity, R.color.chart_electricity_highlight)

    override val utilityType: ChartCategory.UtilityType = ChartCategory.UtilityType.ELECTRIC

    /**
     * Resolved through getString on each read, so it needs the fragment attached to a context.
     */
    override val unit: String get() = getString(R.string.electric_gas_unit)

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    companion object {
        /**
         * Creates an [ElectricChartFragmentV2] with the given flags stored in its arguments.
         */
        fun newInstance(
            isSpUtility: Boolean = false,
            smartMeterAvailable: Boolean = false,
            isPpms: Boolean = false,
            showXAxisLabel: Boolean = false
        ): UtilityChartFragmentV2 = ElectricChartFragmentV2().apply {
            // Each flag defaults to false, so calling newInstance() with no arguments stores four
            // false values under these keys.
            arguments = Bundle().apply {
                putBoolean("IS_SP_UTILITY", isSpUtility)
                putBoolean("SMART_METER_AVAILABLE", smartMeterAvailable)
                putBoolean("IS_PPMS", isPpms)
                putBoolean("SHOW_X_AXIS_LABEL", showXAxisLabel)
            }
        }
    }
}
