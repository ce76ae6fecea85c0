package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * When not supplied, next and previous default to false, start and end to empty strings, and data
 * to an empty list.
 */
data class SmartMeterChartHistoryResponseModel(
    @field:JsonFieldName("next") val next: Boolean = false,
    @field:JsonFieldName("previous") val previous: Boolean = false,
    @field:JsonFieldName("start") val start: String = "",
    @field:JsonFieldName("end") val end: String = "",
    @field:JsonFieldName("data") val data: List<SmartMeterChartHistoryDataResponseModel> = ArrayList())
