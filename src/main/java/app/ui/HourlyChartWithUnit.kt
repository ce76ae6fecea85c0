/*
 * A UtilityBarChartView with a unit that groups readings by hour and labels each bar with its hour
 * and AM/PM marker.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ColorInt
import sg.com.brilalor.spservices.model.charts.ChartCategory

@SuppressLint("ViewConstructor")
class HourlyChartWithUnit(
    context: Context,
    @ColorInt colors: IntArray,
    valueFormatPattern: String,
    unit: String
) : UtilityBarChartView(context, colors, valueFormatPattern, unit) {

    override val utilityMeterGrouping = ChartCategory.UtilityMeterGrouping.HOURLY

    // Date pattern: hour followed by the AM/PM marker
    override fun formatLabel(abbreviated: Boolean): String {
        // The abbreviated flag is ignored, so short and full labels share the same pattern.
        return "ha"
    }
}
