package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * amount stays a String while consumption is a Float, and either may be null.
 */
data class SmartMeterChartHistoryDataResponseModel(
    @field:JsonFieldName("date") val date: String?,
    @field:JsonFieldName("amount") val amount: String?,
    @field:JsonFieldName("consumption") val consumption: Float?,
    @field:JsonFieldName("metadata") val metadata: List<SmartMeterChartHistoryMetadataResponseModel>?)
