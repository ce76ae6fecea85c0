package app.ui

import android.content.Context
import app.billing.model.UsageChartData
import androidx.core.content.ContextCompat as ColorUtils
import androidx.core.content.res.ResourcesCompat as FontResources
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

/**
 * Base class for bar charts with color filling.
 */
abstract class BaseColoredBarChart(context: Context, colors: IntArray, title: String) : SelectableBarChartView(context, colors, title) {

    var limitLineProvider: LimitLineProvider? = null

    private var selectedIndex = 0f

    init {
        // colors[0] and colors[1] are both read on every selection, so fewer than two fails here
        // instead of on the first selection.
        require(this.colors.size >= 2) { "Minimum two colors required" }

        binding.chartUtility.xAxis.h(-1f)
    }

    abstract val utilityMeterGrouping: ChartCategory.UtilityMeterGrouping

    override fun onBarSelected(chartData: UsageChartData) {
        // Targets the last entry whose a is above zero. With no such entry it keeps the stored
        // value, which is 0 after any earlier call because of the reset below.
        selectedIndex = chartData.dataSets.indexOfLast { it.a > 0f }
            .let { if (it >= 0) it.toFloat() else null } ?: selectedIndex

        // Emptied before limitLineProvider runs so each selection starts from the same state.
        binding.chartUtility.xAxis.v.clear()
        limitLineProvider?.provideLimitLines(chartData.xValues, binding.chartUtility)
        val chartMarker = UtilityChartMarker(context, chartData.unit, utilityMeterGrouping, colors[1])
        binding.chartUtility.setMarker(chartMarker)
        chartMarker.setChartView(binding.chartUtility)

        // The runtime list must be an ArrayList or this cast throws; only ArrayList itself is
        // checked, not the element type.
        val barEntries = chartData.dataSets as ArrayList<BarEntry>

        val yAxis = binding.chartUtility.axisLeft
        yAxis.v.clear()
        val barData: ed.a_2
        // If the chart already holds a data set it is restyled and given the new entries in place;
        // otherwise a new bar set, bar data and combined data are built and attached.
        if (binding.chartUtility.data?.c() ?: 0 > 0) {
            val barDataSet  = binding.chartUtility.data.b(0) as BarDataSet
            styleDataSet(barDataSet)
            barDataSet.r0()
            barDataSet.m0(intArrayOf(colors[0]), context)
            barDataSet.p = barEntries
            barDataSet.n0()
            barDataSet.k = false
        } else {
            val noDataColor = colors[1]
            val highlightColor = colors[0]
            val barSet = BarDataSet(barEntries, "")
            barSet.m0(intArrayOf(highlightColor), context)
            barSet.u = ColorUtils.getColor(context, noDataColor)
            styleDataSet(barSet)
            barSet.k = false

            val dataSets = ArrayList<id.a_2>()
            dataSets.add(barSet)

            barData = ed.a_2(dataSets)
            barData.j(10f)
            barData.j = 0.75f
            barData.k(FontResources.getFont(context, R.font.geomanist_regular))

            val combinedData = ed.k_2()
            combinedData.k = barData
            combinedData.h()

            binding.chartUtility.setData(combinedData)
        }

        val pair = computeAxisRange(barEntries, 0f, 0f)
        yAxis.h(pair.first as Float)
        yAxis.g(pair.second as Float)

        binding.chartUtility.n(null)
        binding.chartUtility.setVisibleXRangeMinimum(6f)

        val data = binding.chartUtility.data
        data.h()
        binding.chartUtility.p()
        binding.chartUtility.invalidate()
        // Highlights the bar chosen above, then resets so the next call's fallback is index 0.
        binding.chartUtility.m(gd.d_2(selectedIndex, 0, -1).apply { e = 0 }, true)
        selectedIndex = 0f

    }

    /**
     * Also replaces the chart's value-selected listener, so this runs on both branches of every
     * selection.
     */
    open fun styleDataSet(dataSet: BarDataSet) {
        dataSet.e = true

        binding.chartUtility.setDrawMarkers(true)

        binding.chartUtility.setOnChartValueSelectedListener(object : jd.d_2 {
            override fun a(entry: ed.m_2, h: gd.d_2) {
            }

            override fun b() {
                // Nothing selected: clear the highlights
                binding.chartUtility.l(null)
            }
        })
    }

    interface LimitLineProvider {
        fun provideLimitLines(xDataSet: List<Int>, chart: cd.c_2)
    }

}
