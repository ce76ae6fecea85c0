/*
 * Draws a twelve-month stacked bar chart of previous and current consumption, with two peer
 * comparison lines, from entries. buildChartData walks the entries newest first and fills months
 * without an entry with zero bars, so x runs from 12 for December down to 1 for January.
 * buildComparisonSet repeats the same walk for the efficient and average values. renderChartData
 * combines bars and lines, sizes the left axis to fit every value with a margin, and highlights a
 * starting bar. highlightX and selectionListener carry the chosen highlight between these calls
 * and ChartSelectionListener.
 */
package app.ui
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.DashPathEffect
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.UtilityHistoryResponseModel
import app.util.ChartFormatter
import app.util.DateTextUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import kotlin.math.abs

class UtilityHistoryChart(
    context: Context,
    colors: IntArray,
    valueFormatPattern: String,
    var unit: String
) : ColoredMonthChart<List<UtilityHistoryResponseModel>>(context, colors, valueFormatPattern) {

    /**
     * Expected in descending month order within one year, because both builders compare each
     * period's month against a counter that counts down from 11.
     */
    val entries = mutableListOf<UtilityHistoryResponseModel>()
    /**
     * -1 means no highlight is pending. buildChartData sets it to the x of the first entry it
     * meets, and renderChartData applies it and resets it to -1.
     */
    var highlightX = -1f
    /**
     * The highlight the user last selected, stored by ChartSelectionListener and reapplied when a
     * tap clears the selection.
     */
    var selectionListener: Highlight? = null

    override fun buildChartData(): BaseBarChartView.ChartData {
        val cal = Calendar.getInstance()

        val labels = ArrayList<String>(12)
        val xVals = ArrayList<BarEntry>(12)
        val yVals = ArrayList<Int>(12)

        // Month counter from 11 (December) down to 0 (January). Each added bar decrements it, and
        // the slot's label is built from the counter, not from the entry's own date.
        var lastMonth = 11

        for (e in entries) {
            cal.time = DateTextUtils.parseIso8601(e.period)
            // Pads the months between the counter and the entry's month with zero bars. For a
            // first entry in September, December, November and October get zero bars at x 12, 11
            // and 10, and September lands at 9.
            while (cal.get(Calendar.MONTH) < lastMonth) {
                xVals.add(BarEntry((12 - xVals.size).toFloat(), floatArrayOf(0f,0f)))
                // Prepending keeps the labels in January-to-December order, matching ascending x.
                labels.add(0, monthLabelWithStatus(lastMonth, null))
                lastMonth--
            }
            val valueCurrent = getConsumptionValue(true, e)
            val valuePrevious = getConsumptionValue(false, e)
            // The stack holds previous below current, and the entry itself is attached as the
            // bar's data.
            xVals.add(BarEntry((12 - xVals.size).toFloat(), floatArrayOf(valuePrevious, valueCurrent), e))
            if(highlightX == -1f) {
                // Equals the x just given to this entry. In the September example it is the fourth
                // bar added, so 12 - 4 + 1 = 9.
                highlightX = (12 - xVals.size + 1).toFloat()
            }
            labels.add(0, monthLabelWithStatus(lastMonth, e))
            lastMonth--

            if (xVals.size >= 12) {
                // No more bars are added after twelve, so any further entries are ignored.
                break
            }
        }

        // Fills the remaining months down to January. The counter drops by one per bar and the
        // break stops at twelve, so the result always holds exactly twelve bars and labels.
        while (lastMonth >= 0) {
            xVals.add(BarEntry((12 - xVals.size).toFloat(), floatArrayOf(0f,0f)))
            labels.add(0, monthLabelWithStatus(lastMonth, null))
            lastMonth--
        }

        return BaseBarChartView.ChartData(labels, xVals, yVals)
    }

    override fun renderChartData(chartData: BaseBarChartView.ChartData) {

        // Clears x-axis limit lines left over from an earlier render.
        binding.chartView.xAxis.limitLines.clear()

        // colors[2] serves as both the marker colour and the bar highlight colour, so colors needs
        // at least three entries.
        val marker = ChartMarkerView(
            context,
            unit,
            ChartCategory.UtilityMeterGrouping.YEAR,
            colors[2]
        )
        binding.chartView.setMarker(marker)
        marker.setChartView(binding.chartView)
        binding.chartView.xAxis.valueFormatter = ListAxisFormatter(chartData.labels.orEmpty())

        val efficientLine = buildComparisonSet("EFFICIENT")
        val averageLine = buildComparisonSet("AVERAGE")

        // build the bar data
        val xVals = chartData.entries as ArrayList<BarEntry>

        val leftAxis = binding.chartView.getAxisLeft()
        leftAxis.limitLines.clear()

        // MPAndroidChart looks entries up by x and expects them in ascending order, which puts
        // January first.
        Collections.sort(xVals, EntryXComparator())

        val set = BarDataSet(xVals, "bar")

        val barColours = mutableListOf<Int>()
        // Stack colours apply in stack order, with colors[0] for previous and colors[1] for
        // current.
        barColours.add(ContextCompat.getColor(context, colors[0]))
        barColours.add(ContextCompat.getColor(context, colors[1]))

        set.colors = barColours
        set.highLightColor = ContextCompat.getColor(context, colors[2])
        set.isHighlightEnabled = true
        binding.chartView.setDrawMarkers(true)
        // Each render registers a new listener, replacing the previous one.
        binding.chartView.setOnChartValueSelectedListener(ChartSelectionListener(this))
        set.setDrawValues(false)
        val textOffset = 10f
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set)
        val data = BarData(dataSets)
        data.setValueTextSize(textOffset)
        data.barWidth = 0.75f
        data.setValueTypeface(ResourcesCompat.getFont(context, R.font.geomanist_regular))

        val combinedData = CombinedData()
        combinedData.setData(data)
        combinedData.notifyDataChanged()

        val entries = ArrayList<LineDataSet>()
        entries.add(efficientLine)
        entries.add(averageLine)
        val lineData = LineData(entries)
        // Taps and highlights select bars only, never the comparison lines.
        lineData.setHighlightEnabled(false)
        combinedData.setData(lineData)
        combinedData.notifyDataChanged()

        binding.chartView.setData(combinedData)

        // Both limits start at 0, so the axis range always includes zero. A stacked BarEntry's y
        // is the sum of its stack, so bars are measured by their total height.
        var currentTopMax = 0f
        var currentTopMin = 0f

        for (i in xVals.indices) {
            currentTopMax = Math.max(xVals[i].y, currentTopMax)
            currentTopMin = Math.min(xVals[i].y, currentTopMin)
        }

        for (i in efficientLine.values.indices) {
            currentTopMax = Math.max(efficientLine.values[i].y, currentTopMax)
            currentTopMin = Math.min(efficientLine.values[i].y, currentTopMin)
        }

        for (i in averageLine.values.indices) {
            currentTopMax = Math.max(averageLine.values[i].y, currentTopMax)
            currentTopMin = Math.min(averageLine.values[i].y, currentTopMin)
        }

        var axMax: Float
        var axMin: Float

        // Example: values from -50 to 100 give a diff of 150, so axMin is -50 - 30 = -80 and axMax
        // is 100 + 30 = 130. Values from 0 to 100 give 0 and 120.
        val diff = currentTopMax - currentTopMin
        // When every value is zero, diff is 0, so the top falls back to 1 and the axis still has a
        // span.
        axMax = if (diff > 0.00001f) currentTopMax else 1f

        if (currentTopMin < 0) {
            axMin = currentTopMin - (diff * 0.2f)
        } else {
            axMin = currentTopMin
        }

        axMax += diff * 0.2f
        // Keeps the top at least as large as the size of the bottom, so a mostly negative chart
        // still gets an upper span as large as its lower one.
        axMax = Math.max(axMax, abs(axMin))

        axMax = ChartFormatter.roundChartValue(axMax)
        axMin = ChartFormatter.applySign(axMin, axMax)

        val axisMin = axMin
        val axisInterval = axMax

        leftAxis.axisMinimum = axisMin
        leftAxis.axisMaximum = axisInterval

        // Clears any highlight before redrawing. The pending highlight is applied at the end.
        binding.chartView.highlightValues(null)
        // At least six months stay visible when the chart is zoomed.
        binding.chartView.setVisibleXRangeMinimum(6f)
        binding.chartView.barData.notifyDataChanged()
        binding.chartView.lineData.notifyDataChanged()
        binding.chartView.notifyDataSetChanged()
        binding.chartView.invalidate()

        var isAllZero = true

        for (entry in chartData.entries) {
            // Counts a bar as zero when its total equals 0 or the float values of 0.00001 or
            // 0.00002.
            if (entry.y.toDouble() != 0.0
                && entry.y.toDouble() != 0.00001.toFloat().toDouble()
                && entry.y.toDouble() != 0.00002.toFloat().toDouble()
            ) {
                isAllZero = false
                break
            }
        }

        // When no bar is non-zero, the January bar at x 1 is highlighted instead of the newest
        // entry.
        if (isAllZero) {
            highlightX = 1f
        }

        if (highlightX != -1f) {
            // dataIndex 1 selects the bar data inside the combined data, and stack index 1 selects
            // the current-consumption segment. Passing true fires ChartSelectionListener, which
            // stores this highlight.
            binding.chartView.highlightValue(Highlight(highlightX, 0, 1).apply { this.dataIndex = 1 }, true)
            highlightX = -1f
        }
    }

    /**
     * Repeats the month walk of buildChartData, producing one value per month: average for
     * "AVERAGE" and efficient for any other parameter. Missing peer data or a missing value gives
     * 0. The result is sorted by x and drawn as a thin left-axis line.
     */
    fun buildComparisonSet(parameter: String?): LineDataSet {
        var lastMonth = 11
        val yVals = ArrayList<Entry>(12)
        val cal = Calendar.getInstance()

        loop@ for (e in entries) {
            val date = DateTextUtils.parseIso8601(e.period)
            // Throws NullPointerException when a period does not parse.
            cal.time = date!!
            while (cal.get(Calendar.MONTH) < lastMonth) {
                yVals.add(BarEntry((12 - yVals.size).toFloat(), 0f))
                lastMonth--
            }

            var comparisonValue = 0.0
            if (e.peerComparison != null) {
                if (parameter == "AVERAGE") {
                    comparisonValue = e.peerComparison?.average ?: 0.0
                } else {
                    comparisonValue = e.peerComparison?.efficient ?: 0.0
                }
            }

            yVals.add(Entry((12 - yVals.size).toFloat(), comparisonValue.toFloat()))
            lastMonth--
            if (yVals.size >= 12) {
                break@loop
            }
        }

        while (lastMonth >= 0) {
            yVals.add(BarEntry((12 - yVals.size).toFloat(), 0f))
            lastMonth--
        }

        Collections.sort(yVals, EntryXComparator())

        val set = LineDataSet(yVals, parameter)

        //Lines appearance
        val lineWidth = 1f
        set.mode = LineDataSet.Mode.LINEAR
        set.setColor(resources.getColor(R.color.pepper))
        set.setLineWidth(lineWidth)
        set.setDrawCircles(false)
        set.setDrawValues(false)
        set.axisDependency = YAxis.AxisDependency.LEFT

        //AVERAGE
        if (parameter == "AVERAGE") {
            //Lines appearance
            set.setLineWidth(lineWidth)
            // Dashes of 10 drawn and 5 blank, starting at phase 5.
            set.enableDashedLine(10f, 5f, 5f) // make lines dashed
        }

        return set
    }

    override fun hasData(): Boolean {
        return false
    }

    /**
     * Returns the current or previous reading as a float, or 0 when consumption or the chosen
     * reading is null.
     */
    fun getConsumptionValue(
        isCurrent: Boolean,
        entry: UtilityHistoryResponseModel
    ): Float {

        var value = entry.consumption?.let {
            if (isCurrent)
                it.current?.toFloat() ?: 0f
            else
                it.previous?.toFloat() ?: 0f
        } ?: 0f

        entry.status

        return value
    }
}
