/*
 * Base for bar charts over months: it sets twelve x-axis labels starting at 0 and builds
 * one-letter month labels, which get a "*" suffix when a history item's status matches a string
 * resource. ListAxisFormatter turns an x value into a label from a list, with x = 1 mapped to the
 * first label.
 */
package app.ui
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import android.content.Context
import java.text.DateFormatSymbols
import java.util.Locale
import sg.com.brilalor.spservices.model.charts.UtilityHistoryResponseModel

abstract class ColoredMonthChart<T : Any>(context: Context, colors: IntArray, title: String) : BaseBarChartView<T>(context, colors, title) {

    /**
     * US short month names, where index 0 is January.
     */
    val mShortMonths = DateFormatSymbols(Locale.US).shortMonths

    init {
        require(this.colors.size >= 3) { "Minimum two colors required" }

        binding.chartView.xAxis.setLabelCount(12)
        binding.chartView.xAxis.axisMinimum = 0f;
    }

    fun monthLabelWithStatus(month: Int, historyData: UtilityHistoryResponseModel?): String {
        // Append "*" when the status equals the flagged status string
        val status =
            if (historyData?.status == context.getString(2131890934)) "*" else ""
        return shortMonthName(month) + status
    }

    /**
     * Takes the first letter of the short name, e.g. index 0 gives "J".
     */
    fun shortMonthName(index: Int): String = mShortMonths[index].substring(0, 1)

    inner class ListAxisFormatter(val mValues: List<String>) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            // x ≤ 0 or an empty list gives no label; x below 2 maps to position 0, and larger x to
            // x − 1, e.g. 3.0 gives position 2.
            val position = if (mValues.isEmpty() || !(value > 0f)) {
                return ""
            } else if (value >= 2) {
                value.toInt() - 1
            } else {
                0
            }
            // Past the list end there is no label, e.g. 12.5 with twelve labels.
            return if (value > mValues.size) "" else mValues[position]
        }
    }

}
