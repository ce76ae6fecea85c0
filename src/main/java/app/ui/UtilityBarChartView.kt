/*
 * Draws daily smart-meter consumption as a bar chart from a response model. buildChartData turns
 * the first history series into bars at x = 0, 1, 2…, with date labels and the positions of
 * Sundays. renderChartData then hands those positions to an optional limit-line provider, and it
 * either creates the bar dataset or updates the existing one in place. It finally highlights the
 * last bar that has real consumption. Because highlightX is written by buildChartData and read and
 * reset by renderChartData, the two must run in that order for each render. Subclasses supply the
 * label format and the meter grouping for the marker.
 */
package app.ui
import com.github.mikephil.charting.charts.CombinedChart

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.DateTextUtils
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.Calendar
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.SmartMeterChartHistoryDataResponseModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel

/**
 * Colors are resource ids: colors[0] fills the bars, and colors[1] is used for the highlight and
 * the marker, which is why at least two are required.
 */
abstract class UtilityBarChartView(

        context: Context,
        @ColorRes colors: IntArray,
        name: String,
        private val unit: String

) : BaseBarChartView<SmartMeterChartResponseModel>(context, colors, name) {

    interface LimitLineProvider {

        fun provideLimitLines(indices: List<Int>?, chart: CombinedChart)
    }

    var responseModel: SmartMeterChartResponseModel? = null

    private var limitLineProvider: LimitLineProvider? = null

    private var highlightX = 0f

    private var selectedHighlight: Highlight? = null

    init {

        if (this.colors.size < 2) {
            throw IllegalArgumentException("Minimum two colors required")
        }

        with(binding.chartView) {

            val xAxis = xAxis
            // Starting the x axis at -1 leaves space before the first bar, which sits at x = 0.
            xAxis.axisMinimum = -1f
        }
    }

    override fun buildChartData(): ChartData {

        // True when there is no response, the history is empty, or its first series is null; any
        // of these yields empty chart data.
        val noHistory = responseModel?.history.isNullOrEmpty() || responseModel?.history?.get(0) == null

       return responseModel?.takeIf { !noHistory }?.let {

           val list: List<SmartMeterChartHistoryDataResponseModel> = it.history!![0]!!.data
           val labels = mutableListOf<String>()
           val entries = mutableListOf<BarEntry>()
           val sundayIndices = mutableListOf<Int>()

           var isFirstHeader = false
           // Near-zero placeholder for missing readings, so the day still gets a bar slot and a
           // label; it is also excluded from highlight selection below.
           val tempConsumption = 0.00001f

           list.forEach { consumptionModel ->

               val formattedDate = DateTextUtils.formatDate(consumptionModel.date, formatLabel(isFirstHeader))

               // use temp consumption if missing
               val consumption = consumptionModel.consumption ?: tempConsumption

               if (entries.size >= list.size) {
                   return ChartData(labels, entries, sundayIndices)
               }

               // The x value is the bar's index, and the source model is attached so the marker
               // can read it.
               entries.add(BarEntry(entries.size.toFloat(), consumption, consumptionModel))
               labels.add(formattedDate)

               // If the date can't be parsed, the safe call yields null, and the day is not
               // counted as a Sunday.
               if (DateTextUtils.parseIso8601(consumptionModel.date)?.run {

                           return@run Calendar.getInstance()
                                   .apply { time = this@run }.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY

                       } == true) {

                   // add to sundays list
                   sundayIndices.add(entries.size - 1)
               }

               // Only the first item's label is formatted with false; every later label uses true.
               isFirstHeader = true

               // Leaves highlightX at the last index with a real, nonzero reading. For readings
               // [3, missing, 0], the highlight stays at 0.
               if (consumption != 0.0f && consumption != tempConsumption) {

                   // set highlight
                   highlightX = entries.size - 1f
               }
           }

           ChartData(labels, entries, sundayIndices)

       } ?: ChartData(mutableListOf(), mutableListOf(), mutableListOf())
    }

    /**
     * Always reports data, so the chart renders even when buildChartData returns empty lists.
     */
    override fun hasData(): Boolean {

        return true
    }

    override fun renderChartData(chartData: ChartData) {

        // set limit lines
        with(binding.chartView) {

            with(xAxis) {

                limitLines.clear()
                // Existing x-axis limit lines are cleared first, so the provider redraws them from
                // scratch for the new indices.
                limitLineProvider?.provideLimitLines(chartData.indices, this@UtilityBarChartView.binding.chartView)
            }
        }

        // set markers on chart
        val marker = ChartMarkerView(context, unit, utilityMeterGrouping, colors[1])
        binding.chartView.setMarker(marker)
        marker.setChartView(binding.chartView)

        // The cast relies on the entries list from buildChartData being an ArrayList, which
        // mutableListOf produces.
        val entries = chartData.entries as ArrayList<BarEntry>

        with(binding.chartView.axisLeft) {

            limitLines.clear()
        }

        // Builds a new CombinedData on the first render, or when the chart holds no datasets;
        // otherwise it reuses dataset 0 so the chart keeps its state.
        if (binding.chartView.data == null || binding.chartView.data != null && (binding.chartView.data as CombinedData).dataSetCount <= 0) {

            // initialize dataset
            val barData: BarDataSet = BarDataSet(entries, "")
            barData.setColors(intArrayOf(colors[0]), context)
            barData.highLightColor = ContextCompat.getColor(context, colors[1])

            // configure dataset
            configureDataSet(barData)
            barData.setDrawValues(false)
            val dataSets = mutableListOf<IBarDataSet>()
            dataSets.add(barData)

            // initialize bar data
            val bar = BarData(dataSets)
            bar.setValueTextSize(10.0f)
            // With bars one x unit apart, a width of 0.75 leaves a gap between neighbouring bars.
            bar.barWidth = 0.75f
            bar.setValueTypeface(ResourcesCompat.getFont(context, R.font.geomanist_regular))

            // initialize chart data
            val data = CombinedData()
            data.setData(bar)
            data.notifyDataChanged()

            // set data
            binding.chartView.data = data

        } else {

            val barData: BarDataSet = (binding.chartView.data as CombinedData).getDataSetByIndex(0) as BarDataSet

            // configure dataset
            configureDataSet(barData)
            // Colors are reset before being set again, so the new color replaces the old list
            // instead of being appended to it.
            barData.resetColors()
            barData.setColors(intArrayOf(colors[0]), context)
            barData.values = entries
            barData.notifyDataSetChanged()
            barData.setDrawValues(false)
        }

        // set y-axis minimum and maximum values
        val minMax = computeAxisRange(entries, 0f, 0f)
        with(binding.chartView.axisLeft) {

            axisMinimum = minMax.first as Float

            axisMaximum = minMax.second as Float
        }

        // Clears any old selection before the data is refreshed and the new highlight is applied.
        binding.chartView.highlightValues(null)

        // set the minimum visible x range
        binding.chartView.setVisibleXRangeMinimum(6f)

        with(binding.chartView) {

            (data as CombinedData).notifyDataChanged()
            notifyDataSetChanged()
            invalidate()
        }

        // set current highlight
        binding.chartView.highlightValue(Highlight(highlightX, 0, -1).apply { dataIndex = 0 }, true)

        // Reset so that the next render highlights bar 0 unless buildChartData finds a real
        // reading.
        highlightX = 0f // reset
    }

    /**
     * Besides enabling highlighting, it installs a listener: when a tap clears the selection, the
     * last selected bar is highlighted again, so a bar stays selected.
     */
    open fun configureDataSet(barSet: BarDataSet) {

        barSet.isHighlightEnabled = true
        binding.chartView.setDrawMarkers(true)
        binding.chartView.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            override fun onValueSelected(e: Entry, h: Highlight) {
                selectedHighlight = h
            }

            override fun onNothingSelected() {
                binding.chartView.highlightValue(selectedHighlight)
            }
        })
    }

    fun setLimitLineProvider(limitLineProvider: LimitLineProvider) {
        this.limitLineProvider = limitLineProvider
    }

    abstract fun formatLabel(isFirstHeader: Boolean): String

    abstract val utilityMeterGrouping: ChartCategory.UtilityMeterGrouping
}
