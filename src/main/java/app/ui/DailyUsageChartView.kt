/*
 * Specializes the utility bar chart for daily data. It sets the DAILY grouping, supplies short and
 * long label patterns, and installs a provider that adds dashed vertical lines to the x axis.
 */
package app.ui
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.DashPathEffect
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

/**
 * Chart view that displays daily usage as a bar chart.
 */
@SuppressLint("ViewConstructor")
class DailyUsageChartView(
    context: Context,
    colors: IntArray,
    valueFormatPattern: String,
    unit: String
) : UtilityBarChartView(context, colors, valueFormatPattern, unit) {

    override val utilityMeterGrouping = ChartCategory.UtilityMeterGrouping.DAILY

    init {
        // Runs in init, after the superclass constructor has finished, so the provider is handed
        // over to a fully built superclass.
        setLimitLineProvider(DailyGridLineProvider())
    }

    /**
     * In date-pattern letters, "d" is the day of month and "d-MMM" adds a short month name, as in
     * 5-Mar.
     */
    override fun formatLabel(isShort: Boolean): String = if (isShort) "d" else "d-MMM"

    class DailyGridLineProvider : LimitLineProvider {

        /**
         * A null list adds nothing. Each call appends to xAxis.limitLines without removing earlier entries,
         * so repeated calls add duplicates.
         */
        override fun provideLimitLines(lines: List<Int>?, chart: CombinedChart) {
            // Each position becomes a thin grey dashed line, 10 on and 5 off.
            lines?.forEach { position ->
                LimitLine(position.toFloat(), "").apply {
                    lineWidth = 0.3f
                    @Suppress("DEPRECATION")
                    lineColor = chart.resources.getColor(R.color.grey100)
                    dashPathEffect = DashPathEffect(floatArrayOf(10f, 5f), 5f)
                    val xAxis: AxisBase = chart.xAxis
                    xAxis.limitLines.add(this)
                    xAxis.limitLines.size
                }
            }
        }
    }
}
