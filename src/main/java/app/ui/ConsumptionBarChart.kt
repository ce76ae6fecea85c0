package app.ui
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

import android.content.Context
import app.billing.model.UsageChartData
import ed.BarDataSet
import ed.BarEntry
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

class ConsumptionBarChart(
  context: Context,
  colors: IntArray,
  valueFormatPattern: String
) :
  ChartColorBase(context, colors, valueFormatPattern) {

  private var selectedIndex = -1f

  override fun renderUsageData(usage: UsageChartData) {
    // This is set only when unset, with 12 - size + 1. For example, 12 entries give 1 and 8
    // entries give 5. It is reset at the end of each render.
    if (selectedIndex == -1f) {
      selectedIndex = (12 - usage.dataSets.size + 1).toFloat()
    }
    binding.b.xAxis.v.clear()

    binding.b.setMarker(
      UtilityChartMarker(
        context,
        usage.unit,
        ChartCategory.UtilityMeterGrouping.YEAR,
        colors[2]
      ).apply { setChartView(binding.b) })
    binding.b.xAxis.g = ListValueFormatter(usage.categories)

    // usage data set
    @Suppress("UNCHECKED_CAST")
    val usageDataSet: ArrayList<BarEntry> = usage.dataSets as ArrayList<BarEntry>

    val axisLeft = binding.b.axisLeft
    axisLeft.v.clear()

    // Existing chart data is reused, and its first data set has its entries replaced.
    val combinedData = binding.b.data as? ed.k_2
    if (combinedData != null && combinedData.c() > 0) {
      val barDataSet = combinedData.b(0) as BarDataSet
      setupBarDataSet(barDataSet)

      barDataSet.r0()
      barDataSet.m0(intArrayOf(colors[0]), context)
      barDataSet.p = usageDataSet
      barDataSet.n0()
      barDataSet.k = false
    } else {
      val barDataSet = BarDataSet(usageDataSet, "")
      barDataSet.m0(intArrayOf(colors[0]), context)
      barDataSet.u = ContextCompat.getColor(context, colors[2])
      setupBarDataSet(barDataSet)

      barDataSet.k = false

      val dataSets = ArrayList<id.a_2>()
      dataSets.add(barDataSet)

      val barData = ed.a_2(dataSets)
      barData.j(10F)
      barData.j = 0.75f
      barData.k(ResourcesCompat.getFont(context, R.font.geomanist_regular))

      val combinedDataSet = ed.k_2()
      combinedDataSet.k = barData
      combinedDataSet.h()
      binding.b.setData(combinedDataSet)
    }

    // Set axis values
    val yMinMax = computeAxisRange(usageDataSet, 0f, 0f)
    axisLeft.h(yMinMax.first)
    axisLeft.g(yMinMax.second)

    binding.b.n(null)
    binding.b.setVisibleXRangeMinimum(6f)
    (binding.b.data as? ed.k_2)?.h()
    binding.b.p()
    binding.b.invalidate()

    // 0.00001 counts as zero here, as does 0. When all bars are zero, index -1 is highlighted.
    val isAllZero =
      usage.dataSets.all { it.a.toDouble() == 0.0 || it.a.toDouble() == 0.00001f.toDouble() }

    if (isAllZero) {
      selectedIndex = -1f
    }

    val highlight = gd.d_2(selectedIndex, 0, -1).apply {
      e = 0
    }
    binding.b.m(highlight, true)
    // Reset so the next render computes the index again from the data size.
    selectedIndex = -1f
  }

  private fun setupBarDataSet(barDataSet: BarDataSet) {
    barDataSet.e = true

    binding.b.setDrawMarkers(true)
    binding.b.setOnChartValueSelectedListener(object : jd.d_2 {
      override fun a(e: ed.m_2, h: gd.d_2) {
        // A selected value needs no handling here
      }

      override fun b() {
        // The highlight is cleared instead of restored.
        binding.b.l(null)
      }
    })
  }

}
