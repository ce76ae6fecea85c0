package app.ui

/**
 * Keeps the last value passed to a so that b can hand it back to the chart.
 */
class ChartSelectionListener(
    private val chart: UtilityHistoryChart
) : jd.d_2 {

    override fun a(e: ed.m_2, h: gd.d_2) {
        chart.selectionListener = h
    }

    override fun b() {
        chart.binding.chart.l(chart.selectionListener)
    }
}
