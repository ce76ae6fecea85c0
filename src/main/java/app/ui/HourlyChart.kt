/*
 * A bar chart view that uses the hourly meter grouping, with colors and the value format pattern
 * passed unchanged to BaseColoredBarChart.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ColorInt
import sg.com.brilalor.spservices.model.charts.ChartCategory

@SuppressLint("ViewConstructor")
class HourlyChart(
    context: Context,
    @ColorInt colors: IntArray,
    valueFormatPattern: String
) : BaseColoredBarChart(context, colors, valueFormatPattern) {

    override val utilityMeterGrouping = ChartCategory.UtilityMeterGrouping.HOURLY
}
