/*
 * Responds to bar selection in a yearly chart. It stores the selected Consumption in the binder's
 * selectedBar, and when the chosen highlight is not on stack index 1 it replaces it with one on
 * stack index 1, using data index 1 when the binder has two series and 0 otherwise. When nothing
 * is selected, the chart's highlight is cleared.
 */
package app.ui
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import app.dashboard.model.Consumption

internal class YearlyBarChartSelectionListener(private val chartView: YearlyBarChartBinder) : OnChartValueSelectedListener {
    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        when (val data = entry.data) {
            is Consumption -> {
                chartView.selectedBar = data
            }
        }
        // Re-highlights the entry on data set 1 when another data set was selected
        if (highlight.stackIndex != 1) {
            // The arguments are x, data set index 0 and stack index 1, so a later selection
            // carrying this highlight skips this branch.
            val newHighlight = Highlight(entry.x, 0, 1)
            newHighlight.dataIndex = if (chartView.hasTwoSeries) 1 else 0
            chartView.binding.chartView.highlightValue(newHighlight)
        }
    }

    override fun onNothingSelected() {
        chartView.binding.chartView.highlightValue(null)
    }
}
