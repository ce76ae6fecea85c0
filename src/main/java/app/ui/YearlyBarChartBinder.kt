package app.ui
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.DashPathEffect
import app.billing.model.UsageChartData
import app.util.ChartFormatter
import ed.BarDataSet
import ed.BarEntry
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

  private var hasTwoSeries = false
  private var pendingHighlight = -1f

  private fun setLineDataSet(series: ed.o_2) {
    series.B = 1
    series.l0(resources.getColor(R.color.pepper))
    series.t0(1f)

    series.J = false
    series.k = false
    series.d = dd.j_2.a_2.LEFT
  }

  override fun renderUsageData(usage: UsageChartData) {
    hasTwoSeries = usage.startLabel?.p?.isNotEmpty() == true &&
      usage.endLabel?.p?.isNotEmpty() == true

    binding.b.xAxis.v.clear()

    binding.b.setMarker(
      UtilityChartMarker(
        context = context,
        textSuffix = usage.unit,
        grouping = ChartCategory.UtilityMeterGrouping.YEAR,
        color = colors[2]
      ).apply { setChartView(binding.b) }
    )

    binding.b.xAxis.g = ListValueFormatter(usage.categories)

    usage.startLabel?.let { setLineDataSet(it) }
    usage.endLabel?.let {
      setLineDataSet(it)
      it.t0(1f)
      location.H = DashPathEffect(floatArrayOf(10f, 5f), 5f)
    }

    @Suppress("UNCHECKED_CAST")
    val yearlyDataSet = usage.dataSets as ArrayList<BarEntry>

    val averageLine = usage.startLabel
    val rollingDemandLine = usage.endLabel

    binding.b.axisLeft.v.clear()

    Collections.sort(yearlyDataSet, ld.a_2())
    val barDataSet = BarDataSet(yearlyDataSet, "bar")
    val colorsList = ArrayList<Int>()
    colorsList.add(ContextCompat.getColor(context, colors[0]))
    colorsList.add(ContextCompat.getColor(context, colors[1]))

    barDataSet.a = colorsList
    barDataSet.u = ContextCompat.getColor(context, colors[2])
    barDataSet.e = true

    binding.b.setDrawMarkers(true)
    binding.b.setOnChartValueSelectedListener(
      ChartSelectionListener2(this)
    )

    barDataSet.k = false
    val dataSets = ArrayList<id.a_2>()
    dataSets.add(barDataSet)
    val barData = ed.a_2(dataSets)
    barData.j(10F)
    barData.j = 0.75f
    barData.k(ResourcesCompat.getFont(context, R.font.geomanist_regular))

    val combinedData = ed.k_2()
    combinedData.k = barData
    combinedData.h()

    // The line series are attached only when both exist. A single line is styled but never drawn.
    if (averageLine != null && rollingDemandLine != null) {
      val lineDataSets = ArrayList<ed.o_2>()
      lineDataSets.add(averageLine)
      lineDataSets.add(rollingDemandLine)

      val data = ed.n_2(lineDataSets)
      data.i(false)

      combinedData.j = data
      combinedData.h()
    }

    binding.b.setData(combinedData)

    // Both bounds start at 0, so zero always lies inside the axis range.
    var yMax = 0f
    var yMin = 0f

    yearlyDataSet.forEach {
      yMax = max(it.a, yMax)
      yMin = min(it.a, yMin)
    }

    averageLine?.p?.forEach {
      val entry = (it as ed.m_2)
      yMax = max(entry.a(), yMax)
      yMin = min(entry.a(), yMin)
    }

    rollingDemandLine?.p?.forEach {
      val entry = (it as ed.m_2)
      yMax = max(entry.a(), yMax)
      yMin = min(entry.a(), yMin)
    }

    // When every value is equal, yMax is forced to 1 so the axis has a nonzero span. yDiff keeps
    // the old span for the padding below.
    val yDiff = yMax - yMin
    if (yDiff <= 1e-5f) {
      yMax = 1f
    }
    // Only a negative minimum gets extra room. For values -10..50, yDiff is 60 and yMin becomes
    // -34, so absMax is the rounded max(74, 34).
    if (yMin < 0) {
      yMin -= yDiff * 0.4f
    }
    // yMax becomes the axis minimum and yMin the axis maximum from here on
    val absMax = ChartFormatter.roundChartValue(kotlin.math.max(yMax + (yDiff) * 0.4f, abs(yMin)))
    yMax = ChartFormatter.applySign(yMin, absMax)
    yMin = absMax

    binding.b.axisLeft.h(yMax)
    binding.b.axisLeft.g(yMin)
    binding.b.n(null)
    binding.b.setVisibleXRangeMinimum(6f)
    binding.b.barData.a()
    if (averageLine != null && rollingDemandLine != null) {
      binding.b.lineData.a()
    }
    binding.b.p()
    binding.b.invalidate()
    // Values of 0.00001 and 0.00002 count as zero here, as does 0.
    val isAllZero =
      usage.dataSets.all {
        it.a.toDouble() == 0.0 || it.a.toDouble() == 0.00001f.toDouble() || it.a.toDouble() == 0.00002f.toDouble()
      }
    // When every bar is zero, index 1 is highlighted instead of usage.selectedIndex.
    pendingHighlight = if (!isAllZero) usage.selectedIndex else 1f
    // -1 means nothing is pending. It is reset after use so each render highlights once.
    pendingHighlight.takeIf { it != -1f }?.let {
      val highlight = gd.d_2(it, 0, 1).apply {
        e = if (hasTwoSeries) 1 else 0
      }
      binding.b.m(highlight, true)
      pendingHighlight = -1f
    }
  }
}
