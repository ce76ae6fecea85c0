/*
 * Water variant of UtilityChartFragmentV2. It fills in the utility type, a one-decimal value
 * pattern, water colors and the water unit, while the base class does all chart building,
 * refreshing and tracking.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

@AndroidEntryPoint
class WaterChartFragmentV2 : Hilt_WaterChartFragmentV2() {

    companion object {

        /**
         * All flags default to false. KEY_IS_PPMS is never stored, so the base reads it as false
         * and builds a YearlyBarChartBinder for the yearly view.
         */
        fun newInstance(
            isSpUtility: Boolean = false,
            smartMeterAvailable: Boolean = false,
            showXAxisLabel: Boolean = false
        ): UtilityChartFragmentV2 {
            return WaterChartFragmentV2().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_SP_UTILITY, isSpUtility)
                    putBoolean(KEY_SMART_METER_AVAILABLE, smartMeterAvailable)
                    putBoolean(KEY_SHOW_X_AXIS_LABEL, showXAxisLabel)
                }
            }
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }

    /**
     * Adds one decimal place to the base's whole-number pattern.
     */
    override val valueFormatPattern: String = "###,###,##0.0"

    override val utilityType: ChartCategory.UtilityType
        get() = ChartCategory.UtilityType.WATER

    /**
     * Three entries, the first two the same water color and the last the highlight. Built once per
     * instance, unlike smartChartColors.
     */
    override val yearlyChartColors = intArrayOf(
        R.color.chart_water,
        R.color.chart_water,
        R.color.chart_water_highlight
    )

    override val smartChartColors: IntArray
        get() = intArrayOf(
            R.color.chart_water,
            R.color.chart_water_highlight
        )

    /**
     * getString needs the fragment attached to a context.
     */
    override val unit: String
        get() = getString(R.string.water_unit)
}
