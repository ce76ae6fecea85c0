/*
 * Draws one series of usage bars in the inherited chart view and preselects a bar. onBarSelected
 * sets the marker and x-axis labels. It then either refills the first data set of the chart's
 * existing CombinedData or builds a new CombinedData. Next it sets the left axis range, refreshes
 * the chart and highlights the bar at selectedIndex. setupBarDataSet runs in both branches and
 * reinstalls the selection listener each time. selectedIndex only matters within one call: it
 * starts at -1 and is reset to -1 at the end.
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
import app.billing.model.UsageChartData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

class ConsumptionBarChart(
  context: Context,
  colors: IntArray,
  valueFormatPattern: String
) :
  ChartColorBase(context, colors, valueFormatPattern) {

  private var selectedIndex = -1f

  override fun onBarSelected(usage: UsageChartData) {
    if (selectedIndex == -1f) {
      // Because selectedIndex is -1 on entry, this always runs: 12 entries give x = 1, and 8
      // entries give x = 5.
      selectedIndex = (12 - usage.dataSets.size + 1).toFloat()
    }
    binding.chartView.xAxis.limitLines.clear()

    binding.chartView.setMarker(
      UtilityChartMarker(
        context,
        usage.unit,
        ChartCategory.UtilityMeterGrouping.YEAR,
        colors[2]
      ).apply { setChartView(binding.chartView) })
    binding.chartView.xAxis.valueFormatter = ListValueFormatter(usage.categories)

    // usage data set
    @Suppress("UNCHECKED_CAST")
    val usageDataSet: ArrayList<BarEntry> = usage.dataSets as ArrayList<BarEntry>

    val axisLeft = binding.chartView.axisLeft
    axisLeft.limitLines.clear()

    val combinedData = binding.chartView.data as? CombinedData
    if (combinedData != null && combinedData.dataSetCount > 0) {
      // Reuse path: the first data set must be a BarDataSet, and it keeps the highlight color it
      // got when it was created.
      val barDataSet = combinedData.getDataSetByIndex(0) as BarDataSet
      setupBarDataSet(barDataSet)

      barDataSet.resetColors()
      barDataSet.setColors(intArrayOf(colors[0]), context)
      barDataSet.values = usageDataSet
      barDataSet.notifyDataSetChanged()
      barDataSet.setDrawValues(false)
    } else {
      val barDataSet = BarDataSet(usageDataSet, "")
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
    val yMinMax = computeAxisRange(usageDataSet, 0f, 0f)
    axisLeft.axisMinimum = yMinMax.first
    axisLeft.axisMaximum = yMinMax.second

    binding.chartView.highlightValues(null)
    binding.chartView.setVisibleXRangeMinimum(6f)
    (binding.chartView.data as? CombinedData)?.notifyDataChanged()
    binding.chartView.notifyDataSetChanged()
    binding.chartView.invalidate()

    // The 0.00001 placeholder counts as zero too, and an empty list also counts as all zero.
    val isAllZero =
      usage.dataSets.all { it.y.toDouble() == 0.0 || it.y.toDouble() == 0.00001f.toDouble() }

    if (isAllZero) {
      selectedIndex = -1f
    }

    // dataIndex 0 selects the bar data inside CombinedData, and passing true also invokes the
    // selection listener.
    val highlight = Highlight(selectedIndex, 0, -1).apply {
      dataIndex = 0
    }
    binding.chartView.highlightValue(highlight, true)
    selectedIndex = -1f
  }

  private fun setupBarDataSet(barDataSet: BarDataSet) {
    barDataSet.isHighlightEnabled = true

    binding.chartView.setDrawMarkers(true)
    binding.chartView.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
      override fun onValueSelected(e: Entry, h: Highlight) {
        // A selected value needs no handling here
      }

      // Tapping empty space clears the highlight instead of keeping the last bar.
      override fun onNothingSelected() {
        binding.chartView.highlightValue(null)
      }
    })
  }

}
