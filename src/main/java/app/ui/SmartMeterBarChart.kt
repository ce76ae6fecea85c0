/*
 * Shows one bar per month from the first history series of smartMeterChartResponseModel.
 * buildChartData turns that series into BarEntries at x = 1, 2, … with month labels, and stores
 * the last bar's x in selectedIndex. renderChartData installs the marker and axis labels, fills or
 * reuses the chart's bar data, sets the axis range, highlights the bar at selectedIndex and resets
 * it to -1. smartMeterChartResponseModel must be assigned before buildChartData runs, or the
 * lateinit access throws. The selection listener keeps the last selected highlight and restores it
 * when the user taps outside the bars.
 */
package app.ui
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

import android.content.Context
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel

/**
 * Bar chart of the monthly smart meter consumption.
 */
class SmartMeterBarChart(
  context: Context,
  colors: IntArray,
  valueFormatPattern: String,
  private val unit: String
) :
  ColoredMonthChart<SmartMeterChartResponseModel>(context, colors, valueFormatPattern) {

  override fun hasData(): Boolean =
    true
  lateinit var smartMeterChartResponseModel: SmartMeterChartResponseModel
  private var selectedIndex = -1f
  /**
   * Last highlight reported by the listener, restored by onNothingSelected.
   */
  private var selectedHighlight: Highlight? = null

  override fun buildChartData(): ChartData {
    // Go through all 12 months in the response data and set the bar charts using this months consumption, and
    // and x axis values using these months
    val values = ArrayList<BarEntry>(12)
    val labels = ArrayList<String>(12)
    val errors = ArrayList<Int>(12)

    // A null or empty history leaves all three lists empty, and errors always stays empty.
    smartMeterChartResponseModel.history?.let {
      var monthIndex = 0
      it.firstOrNull()?.let { history ->
        val monthlyCount = history.data.size
        for (monthData in history.data) {
          val included = values.size < monthlyCount
          if (!included) {
            break
          }
          values.add(
            BarEntry((values.size + 1).toFloat(), monthData.consumption?.toFloat() ?: 0.00001f, monthData)
          )
          labels.add(shortMonthName(monthIndex))
          monthIndex += 1
          //Checking the value of selectedIndex, we are setting preselection in last bar section of Graph
          if (monthIndex > 12) {
            // The loop ends after the entry that raises monthIndex above 12.
            break
          } else {
            // This is set only on the first month, to the x position of the last month, at most 12.
            // It stays until renderChartData resets it to -1.
            if (selectedIndex == -1f) {
              // Example: 8 months give x = 8, the last bar, and 20 months give 12.
              selectedIndex = minOf(monthlyCount, 12).toFloat()
            }
          }
        }
      }

      //No Need for setting Error Values
    }

    return ChartData(labels, values, errors)
  }

  override fun renderChartData(data: ChartData) {
    binding.chartView.xAxis.limitLines.clear()
    binding.chartView.setMarker(ChartMarkerView(
      context = context,
      unit = unit,
      utilityMeterGrouping = ChartCategory.UtilityMeterGrouping.YEAR,
      colorResId = colors[2]
    ).apply { setChartView(binding.chartView) })

    // labels may be null on ChartData, in which case an empty list is used.
    binding.chartView.xAxis.valueFormatter = ListAxisFormatter(data.labels.orEmpty())

    // visible entries
    @Suppress("UNCHECKED_CAST")
    val entries = data.entries as ArrayList<BarEntry>

    val axisLeft = binding.chartView.axisLeft
    axisLeft.limitLines.clear()

    val combinedData = binding.chartView.data as? CombinedData
    if (combinedData != null && combinedData.dataSetCount > 0) {
      // Reuse path: the chart's first data set must be a BarDataSet, and only its colors and
      // entries are replaced, so its highlight color stays.
      val barDataSet = combinedData.getDataSetByIndex(0) as BarDataSet
      setupBarDataSet(barDataSet)

      barDataSet.resetColors()
      barDataSet.setColors(intArrayOf(colors[0]), context)
      barDataSet.values = entries
      barDataSet.notifyDataSetChanged()
      barDataSet.setDrawValues(false)
    } else {
      val barDataSet = BarDataSet(entries, "")
      barDataSet.setColors(intArrayOf(colors[0]), context)
      barDataSet.highLightColor = ContextCompat.getColor(context, colors[2])
      setupBarDataSet(barDataSet)

      barDataSet.setDrawValues(false)

      val dataSets = ArrayList<IBarDataSet>()
      dataSets.add(barDataSet)

      val barData = BarData(dataSets)
      barData.setValueTextSize(10F)
      barData.barWidth = 0.75f
      barData.setValueTypeface(ResourcesCompat.getFont(context, R.font.geomanist_regular))

      val combinedDataSet = CombinedData()
      combinedDataSet.setData(barData)
      combinedDataSet.notifyDataChanged()
      binding.chartView.setData(combinedDataSet)
    }

    // Set axis values
    val yMinMax = computeAxisRange(entries, 0f, 0f)
    axisLeft.axisMinimum = yMinMax.first
    axisLeft.axisMaximum = yMinMax.second

    binding.chartView.highlightValues(null)
    binding.chartView.setVisibleXRangeMinimum(6f)
    (binding.chartView.data as? CombinedData)?.notifyDataChanged()
    binding.chartView.notifyDataSetChanged()
    binding.chartView.invalidate()

    // The 0.00001 placeholder counts as zero, and an empty list counts as all zero too; either
    // case moves the highlight target to x = -1.
    val isAllZero = data.entries.all {
      it.y.toDouble() == 0.0 || it.y.toDouble() == 0.00001f.toDouble()
    }

    if (isAllZero) {
      selectedIndex = -1f
    }

    val highlight = Highlight(selectedIndex, 0, -1).apply {
      dataIndex = 0
    }
    // With callListener true, a found bar is stored in selectedHighlight by onValueSelected; if
    // none is found, onNothingSelected re-applies the previous one.
    binding.chartView.highlightValue(highlight, true)
    selectedIndex = -1f
  }

  private fun setupBarDataSet(barDataSet: BarDataSet) {
    barDataSet.isHighlightEnabled = true

    binding.chartView.setDrawMarkers(true)
    binding.chartView.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
      override fun onValueSelected(e: Entry, h: Highlight) {
        selectedHighlight = h
      }

      override fun onNothingSelected() {
        // Before any selection selectedHighlight is null, so this clears the highlight.
        binding.chartView.highlightValue(selectedHighlight)
      }
    })
  }

}
