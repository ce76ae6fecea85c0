package app.ui

import sg.com.brilalor.spservices.domain.model.home.Consumption

/**
 * A tapped Consumption entry becomes the binder's selectedBar; other entry types leave it
 * unchanged.
 */
class ChartSelectionListener2(private val chartView: YearlyBarChartBinder) : jd.d_2 {
    override fun a(entry: ed.m_2, highlight: gd.d_2) {
        when (val data = entry.b) {
            is Consumption -> {
                chartView.selectedBar = data
            }
        }
        // Re-highlights the entry on data set 1 when another data set was selected
        if (highlight.g != 1) {
            val newHighlight = gd.d_2(entry.b(), 0, 1)
            // e becomes 1 only when the binder reports two series.
            newHighlight.e = if (chartView.hasTwoSeries) 1 else 0
            chartView.binding.chart.l(newHighlight)
        }
    }

    override fun b() {
        chartView.binding.chart.l(null)
    }
}
