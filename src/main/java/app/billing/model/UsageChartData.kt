/*
 * Bundles categories, bar entries and x values with display options; the start and end label sets
 * and selectedIndex can be reassigned after construction.
 */
package app.billing.model

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineDataSet

class UsageChartData(
    val categories: List<String>,
    val dataSets: List<BarEntry>,
    val xValues: List<Int>,
    val unit: String = "",
    var startLabel: LineDataSet? = null,
    var endLabel: LineDataSet? = null,
    var selectedIndex: Int = 0,
    val showLegend: Boolean = false,
    val showAxis: Boolean = false,
)
