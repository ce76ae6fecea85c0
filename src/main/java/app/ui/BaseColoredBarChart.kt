/*
 * Draws one bar data set inside a combined chart and, on each onBarSelected call, rebuilds the
 * x-axis limit lines, the marker, the bars and the y-axis range, then highlights the last bar with
 * a positive value. Subclasses supply the meter grouping the marker uses for its title, and may
 * override styleDataSet, which both the reuse path and the first-build path call. colors[0] fills
 * the bars; colors[1] tints the marker indicator and the bar highlight.
 */
package app.ui
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import android.content.Context
import app.billing.model.UsageChartData
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

/**
 * Base class for bar charts with color filling.
 */
abstract class BaseColoredBarChart(context: Context, colors: IntArray, title: String) : SelectableBarChartView(context, colors, title) {

    /**
     * Optional; when set, it gets the x values and the chart right after the old x-axis limit
     * lines are cleared, so it can add fresh ones.
     */
    var limitLineProvider: LimitLineProvider? = null

    /**
     * Carries the x of the bar to highlight from the start of onBarSelected to the final
     * highlight; it is reset to 0 afterwards.
     */
    private var selectedIndex = 0f

    init {
        // onBarSelected reads colors[0] and colors[1], so two entries is the minimum.
        require(this.colors.size >= 2) { "Minimum two colors required" }

        // Starting the x axis at -1 leaves room to the left of a bar at x = 0.
        binding.chartView.xAxis.axisMinimum = -1f
    }

    abstract val utilityMeterGrouping: ChartCategory.UtilityMeterGrouping

    override fun onBarSelected(chartData: UsageChartData) {
        // Takes the list index of the last entry with y > 0, e.g. y values [0, 3, 5, 0] give 2. If
        // no entry is positive, it keeps the previous value, which is 0 after any earlier call.
        selectedIndex = chartData.dataSets.indexOfLast { it.y > 0f }
            .let { if (it >= 0) it.toFloat() else null } ?: selectedIndex

        binding.chartView.xAxis.limitLines.clear()
        limitLineProvider?.provideLimitLines(chartData.xValues, binding.chartView)
        val chartMarker = UtilityChartMarker(context, chartData.unit, utilityMeterGrouping, colors[1])
        binding.chartView.setMarker(chartMarker)
        chartMarker.setChartView(binding.chartView)

        // The entries must be BarEntry objects in an ArrayList, because the bar data set is built
        // from them.
        val barEntries = chartData.dataSets as ArrayList<BarEntry>

        val yAxis = binding.chartView.axisLeft
        yAxis.limitLines.clear()
        val barData: BarData
        // Once the chart has a data set, it is restyled and refilled in place rather than
        // replaced.
        if (binding.chartView.data?.dataSetCount ?: 0 > 0) {
            val barDataSet  = binding.chartView.data.getDataSetByIndex(0) as BarDataSet
            styleDataSet(barDataSet)
            // Clears the old colors before setting new ones, so colors do not build up across
            // calls.
            barDataSet.resetColors()
            barDataSet.setColors(intArrayOf(colors[0]), context)
            barDataSet.values = barEntries
            barDataSet.notifyDataSetChanged()
            barDataSet.setDrawValues(false)
        } else {
            val noDataColor = colors[1]
            val highlightColor = colors[0]
            val barSet = BarDataSet(barEntries, "")
            barSet.setColors(intArrayOf(highlightColor), context)
            // The color is resolved through ContextCompat, so the colors array holds color
            // resource IDs, not ARGB values.
            barSet.highLightColor = ContextCompat.getColor(context, noDataColor)
            styleDataSet(barSet)
            barSet.setDrawValues(false)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barSet)

            barData = BarData(dataSets)
            barData.setValueTextSize(10f)
            barData.barWidth = 0.75f
            barData.setValueTypeface(ResourcesCompat.getFont(context, R.font.geomanist_regular))

            val combinedData = CombinedData()
            combinedData.setData(barData)
            combinedData.notifyDataChanged()

            binding.chartView.setData(combinedData)
        }

        // The y-axis bounds come from computeAxisRange over the new entries, so the axis follows
        // the current values.
        val pair = computeAxisRange(barEntries, 0f, 0f)
        yAxis.axisMinimum = pair.first as Float
        yAxis.axisMaximum = pair.second as Float

        // Clears any old highlight before the data is refreshed and the chosen bar is highlighted
        // again.
        binding.chartView.highlightValues(null)
        binding.chartView.setVisibleXRangeMinimum(6f)

        val data = binding.chartView.data
        data.notifyDataChanged()
        binding.chartView.notifyDataSetChanged()
        binding.chartView.invalidate()
        // Highlights x = selectedIndex in data set 0 of the first (bar) data in the combined data;
        // true also fires the selection listener.
        binding.chartView.highlightValue(Highlight(selectedIndex, 0, -1).apply { dataIndex = 0 }, true)
        selectedIndex = 0f

    }

    /**
     * Enables highlighting and markers, and sets a listener that clears the highlight when a tap
     * selects nothing; it is called on every onBarSelected, so the listener is set again each
     * time.
     */
    open fun styleDataSet(dataSet: BarDataSet) {
        dataSet.isHighlightEnabled = true

        binding.chartView.setDrawMarkers(true)

        binding.chartView.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry, h: Highlight) {
            }

            override fun onNothingSelected() {
                // Nothing selected: clear the highlights
                binding.chartView.highlightValue(null)
            }
        })
    }

    interface LimitLineProvider {
        fun provideLimitLines(xDataSet: List<Int>?, chart: CombinedChart)
    }

}
