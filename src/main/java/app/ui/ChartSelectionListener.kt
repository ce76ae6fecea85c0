/*
 * Remembers the highlight the user last picked on the utility chart and, when a tap clears the
 * selection, puts that highlight back so a bar stays selected.
 */
package app.ui
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ChartSelectionListener(
    private val chart: UtilityHistoryChart
) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight) {
        chart.selectionListener = h
    }

    override fun onNothingSelected() {
        chart.binding.chartView.highlightValue(chart.selectionListener)
    }
}
