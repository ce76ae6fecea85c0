/*
 * Builds a fresh CombinedData on each call of onBarSelected. It holds a bar series from
 * usage.dataSets, plus line series from startLabel and endLabel when both exist. The bars are
 * sorted by x and colored, and the left axis range covers all series with 40% padding. A bar is
 * then highlighted at usage.selectedIndex. hasTwoSeries is recomputed at the start of each call
 * and decides which child data the highlight points at. The chart's selection listener receives
 * this binder.
 */
package app.ui
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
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
import app.billing.model.UsageChartData
import app.util.ChartFormatter
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.util.Collections
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

internal class YearlyBarChartBinder(
  context: Context,
  colors: IntArray,
  valueFormatPattern: String
) : ChartColorBase(context, colors, valueFormatPattern) {

  var hasTwoSeries = false
  private var pendingHighlight = -1f

  /**
   * Shared line styling: straight segments, no circles or values, plotted against the left axis.
   */
  private fun setLineDataSet(series: LineDataSet) {
    series.mode = LineDataSet.Mode.LINEAR
    series.setColor(resources.getColor(R.color.pepper))
    series.setLineWidth(1f)

    series.setDrawCircles(false)
    series.setDrawValues(false)
    series.axisDependency = YAxis.AxisDependency.LEFT
  }

  override fun onBarSelected(usage: UsageChartData) {
    // True only when both series are non-null and non-empty.
    hasTwoSeries = usage.startLabel?.values?.isNotEmpty() == true &&
      usage.endLabel?.values?.isNotEmpty() == true

    binding.chartView.xAxis.limitLines.clear()

    binding.chartView.setMarker(
      UtilityChartMarker(
        context = context,
        unit = usage.unit,
        utilityMeterGrouping = ChartCategory.UtilityMeterGrouping.YEAR,
        color = colors[2]
      ).apply { setChartView(binding.chartView) }
    )

    binding.chartView.xAxis.valueFormatter = ListValueFormatter(usage.categories)

    usage.startLabel?.let { setLineDataSet(it) }
    usage.endLabel?.let {
      setLineDataSet(it)
      it.setLineWidth(1f)
      // The end series is dashed with 10-long segments, 5-long gaps and phase 5.
      it.enableDashedLine(10f, 5f, 5f)
    }

    @Suppress("UNCHECKED_CAST")
    val yearlyDataSet = usage.dataSets as ArrayList<BarEntry>

    val averageLine = usage.startLabel
    val rollingDemandLine = usage.endLabel

    binding.chartView.axisLeft.limitLines.clear()

    // The cast does not copy, so this sorts the same list object as usage.dataSets in place; the
    // chart's x lookups used for highlighting need entries in x order.
    Collections.sort(yearlyDataSet, EntryXComparator())
    val barDataSet = BarDataSet(yearlyDataSet, "bar")
    val colorsList = ArrayList<Int>()
    colorsList.add(ContextCompat.getColor(context, colors[0]))
    colorsList.add(ContextCompat.getColor(context, colors[1]))

    // The two colors alternate across bars by index: colors[0], colors[1], colors[0] and so on.
    barDataSet.colors = colorsList
    barDataSet.highLightColor = ContextCompat.getColor(context, colors[2])
    barDataSet.isHighlightEnabled = true

    binding.chartView.setDrawMarkers(true)
    binding.chartView.setOnChartValueSelectedListener(
      YearlyBarChartSelectionListener(this)
    )

    barDataSet.setDrawValues(false)
    val dataSets = ArrayList<IBarDataSet>()
    dataSets.add(barDataSet)
    val barData = BarData(dataSets)
    barData.setValueTextSize(10F)
    barData.barWidth = 0.75f
    barData.setValueTypeface(ResourcesCompat.getFont(context, R.font.geomanist_regular))

    val combinedData = CombinedData()
    combinedData.setData(barData)
    combinedData.notifyDataChanged()

    // Lines are plotted only when both exist, though the axis range below still includes either
    // one alone.
    if (averageLine != null && rollingDemandLine != null) {
      val lineDataSets = ArrayList<LineDataSet>()
      lineDataSets.add(averageLine)
      lineDataSets.add(rollingDemandLine)

      val data = LineData(lineDataSets)
      data.setHighlightEnabled(false)

      combinedData.setData(data)
      combinedData.notifyDataChanged()
    }

    binding.chartView.setData(combinedData)

    var yMax = 0f
    var yMin = 0f

    yearlyDataSet.forEach {
      yMax = max(it.y, yMax)
      yMin = min(it.y, yMin)
    }

    averageLine?.values?.forEach {
      val entry = (it as Entry)
      yMax = max(entry.y, yMax)
      yMin = min(entry.y, yMin)
    }

    rollingDemandLine?.values?.forEach {
      val entry = (it as Entry)
      yMax = max(entry.y, yMax)
      yMin = min(entry.y, yMin)
    }

    // The range always includes 0 because yMax and yMin start there. A flat series, with a
    // difference of at most 1e-5, gets yMax = 1, while yDiff keeps its computed value.
    val yDiff = yMax - yMin
    if (yDiff <= 1e-5f) {
      yMax = 1f
    }
    if (yMin < 0) {
      yMin -= yDiff * 0.4f
    }
    // yMax becomes the axis minimum and yMin the axis maximum from here on
    val absMax = ChartFormatter.roundChartValue(kotlin.math.max(yMax + (yDiff) * 0.4f, abs(yMin)))
    yMax = ChartFormatter.applySign(yMin, absMax)
    yMin = absMax

    binding.chartView.axisLeft.axisMinimum = yMax
    binding.chartView.axisLeft.axisMaximum = yMin
    binding.chartView.highlightValues(null)
    binding.chartView.setVisibleXRangeMinimum(6f)
    binding.chartView.barData.notifyDataChanged()
    if (averageLine != null && rollingDemandLine != null) {
      // lineData is read only when line data was added above.
      binding.chartView.lineData.notifyDataChanged()
    }
    binding.chartView.notifyDataSetChanged()
    binding.chartView.invalidate()
    val isAllZero =
      usage.dataSets.all {
        // Both 0.00001 and 0.00002 count as zero, and an empty list counts as all zero.
        it.y.toDouble() == 0.0 || it.y.toDouble() == 0.00001f.toDouble() || it.y.toDouble() == 0.00002f.toDouble()
      }
    // All-zero data highlights x = 1; otherwise usage.selectedIndex is used, and a value of -1
    // skips highlighting.
    pendingHighlight = if (!isAllZero) usage.selectedIndex.toFloat() else 1f
    pendingHighlight.takeIf { it != -1f }?.let {
      val highlight = Highlight(it, 0, 1).apply {
        // CombinedData lists line data before bar data, so the bars sit at index 1 when the line
        // data is present.
        dataIndex = if (hasTwoSeries) 1 else 0
      }
      binding.chartView.highlightValue(highlight, true)
      pendingHighlight = -1f
    }
  }
}
