package app.billing.model

import com.github.mikephil.charting.data.BarEntry as c_2
import com.github.mikephil.charting.data.LineDataSet as o_2

/**
 * Not a data class, so two instances are equal only by reference.
 */
class UsageChartData(
    val categories: List<String>,
    val dataSets: List<c_2>,
    val xValues: List<Int>,
    val unit: String = "",
    var startLabel: o_2? = null,
    var endLabel: o_2? = null,
    var selectedIndex: Int = 0,
    val showLegend: Boolean = false,
    val showAxis: Boolean = false,
)
