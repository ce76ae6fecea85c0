package app.ui
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

import android.content.Context
import ed.BarDataSet
import ed.BarEntry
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

  override val historyEnabled: Boolean
    get() = true
  /**
   * This must be assigned before buildChartData runs, or the access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var smartMeterChartResponseModel: SmartMeterChartResponseModel
  private var selectedIndex = -1f
  private var selectedHighlight: gd.d_2? = null

  override fun buildChartData(): ChartData {
    // Go through all 12 months in the response data and set the bar charts using this months consumption, and
    // and x axis values using these months
    val values = ArrayList<BarEntry>(12)
    val labels = ArrayList<String>(12)
    val errors = ArrayList<Int>(12)

    // Only the first history element is read.
    smartMeterChartResponseModel.history?.let {
      var monthIndex = 0
      it[0]?.let { history ->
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
            break
          } else {
            // This is set only on the first month, when values.size is 1, giving 12 - 1 + 1 = 12.
            // It stays until renderChartData resets it to -1.
            if (selectedIndex == -1f) {
              selectedIndex = (12 - values.size + 1).toFloat()
            }
          }
        }
      }

      //No Need for setting Error Values
    }

    return ChartData(labels, values, errors)
  }

  override fun renderChartData(data: ChartData) {
    binding.b.xAxis.v.clear()
    binding.b.setMarker(ChartMarkerView(
      context = context,
      textSuffix = unit,
      grouping = ChartCategory.UtilityMeterGrouping.YEAR,
      color = colors[2]
    ).apply { setChartView(binding.b) })

    binding.b.xAxis.g = ListAxisFormatter(data.labels)

    // visible entries
    @Suppress("UNCHECKED_CAST")
    val entries = data.entries as ArrayList<BarEntry>

    val axisLeft = binding.b.axisLeft
    axisLeft.v.clear()

    // When chart data already exists, its first data set gets the new entries instead of new data
    // being built.
    val combinedData = binding.b.data as? ed.k_2
    if (combinedData != null && combinedData.c() > 0) {
      val barDataSet = combinedData.b(0) as BarDataSet
      setupBarDataSet(barDataSet)

      barDataSet.r0()
      barDataSet.m0(intArrayOf(colors[0]), context)
      barDataSet.p = entries
      barDataSet.n0()
      barDataSet.k = false
    } else {
      val barDataSet = BarDataSet(entries, "")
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
    val yMinMax = computeAxisRange(entries, 0f, 0f)
    axisLeft.h(yMinMax.first)
    axisLeft.g(yMinMax.second)

    binding.b.n(null)
    binding.b.setVisibleXRangeMinimum(6f)
    (binding.b.data as? ed.k_2)?.h()
    binding.b.p()
    binding.b.invalidate()

    val isAllZero = data.entries.all {
      it.a.toDouble() == 0.0 || it.a.toDouble() == 0.00001f.toDouble()
    }

    // With every bar at zero, the highlight goes to index -1.
    if (isAllZero) {
      selectedIndex = -1f
    }

    val highlight = gd.d_2(selectedIndex, 0, -1).apply {
      e = 0
    }
    binding.b.m(highlight, true)
    // Reset so the next buildChartData computes the preselection again.
    selectedIndex = -1f
  }

  private fun setupBarDataSet(barDataSet: BarDataSet) {
    barDataSet.e = true

    binding.b.setDrawMarkers(true)
    // The highlight from the last call to a is kept and handed to l when b is called.
    binding.b.setOnChartValueSelectedListener(object : jd.d_2 {
      override fun a(e: ed.m_2, h: gd.d_2) {
        selectedHighlight = h
      }

      override fun b() {
        binding.b.l(selectedHighlight)
      }
    })
  }

}
