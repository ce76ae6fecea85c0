package sg.com.brilalor.spservices.widget

import android.annotation.SuppressLint
import android.content.Context
import app.ui.UtilityBarChartView
import sg.com.brilalor.spservices.model.charts.ChartCategory

/**
 * The prepaid (PPMS) usage of a year as a bar chart: one bar a month from the smart-meter
 * response ([responseModel]), which UtilityChartFragment sets before each refresh.
 */
@SuppressLint("ViewConstructor")
class PpmsYearlyUtilityChart(
    context: Context,
    colors: IntArray,
    valueFormatPattern: String,
    unit: String
) : UtilityBarChartView(context, colors, valueFormatPattern, unit) {

    override val utilityMeterGrouping = ChartCategory.UtilityMeterGrouping.YEAR

    /** Months by their short name, e.g. "Mar"; the first label also carries the year ("Mar 2026"). */
    override fun formatLabel(isFirstHeader: Boolean): String = if (isFirstHeader) "MMM" else "MMM yyyy"
}
