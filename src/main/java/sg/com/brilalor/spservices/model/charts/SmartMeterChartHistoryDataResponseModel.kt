/*
 * One smart meter history data point parsed from JSON: a date, the amount kept as text,
 * consumption as a float, and optional metadata entries.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

data class SmartMeterChartHistoryDataResponseModel(
    @field:SerializedName("date") val date: String?,
    @field:SerializedName("amount") val amount: String?,
    @field:SerializedName("consumption") val consumption: Float?,
    @field:SerializedName("metadata") val metadata: List<SmartMeterChartHistoryMetadataResponseModel>?)
