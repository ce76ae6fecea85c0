/*
 * Anomaly and tag strings for a date, each defaulting to an empty string.
 */
package sg.com.brilalor.spservices.model.charts

data class SmartMeterChartHistoryMetadataResponseModel(
    val date: String = "",
    val anomaly: String = "",
    val tags: String = "")
