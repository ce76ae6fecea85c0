package app.chart

/**
 * The entry chosen on the prepaid usage chart, as its position among the chart's entries.
 * PpmsViewModel keeps the last one while the screen lives.
 */
data class ChartSelection(val index: Int)
