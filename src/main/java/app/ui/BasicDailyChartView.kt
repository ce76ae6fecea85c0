/*
 * Defines a daily bar chart whose own provider, installed during construction, adds dashed
 * vertical lines at given x positions on the x axis; everything else is inherited from
 * BaseColoredBarChart.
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
class BasicDailyChartView(
    context: Context,
    colors: IntArray,
    valueFormatPattern: String
) : BaseColoredBarChart(context, colors, valueFormatPattern) {

    override val utilityMeterGrouping = ChartCategory.UtilityMeterGrouping.DAILY

    init {
        // Assigned in init, which runs after the superclass constructor, so the provider is in
        // place once construction finishes.
        limitLineProvider = BasicDailyGridLineProvider()
    }

    class BasicDailyGridLineProvider : LimitLineProvider {

        /**
         * A null list adds nothing. Entries are only appended to xAxis.limitLines, so calling this again
         * duplicates the lines.
         */
        override fun provideLimitLines(lines: List<Int>?, chart: CombinedChart) {
            // Each Int becomes an x position for a 0.3-wide grey line, dashed 10 on and 5 off with
            // a phase of 5; the empty label draws no text.
            lines?.forEach { position ->
                LimitLine(position.toFloat(), "").apply {
                    lineWidth = 0.3f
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
