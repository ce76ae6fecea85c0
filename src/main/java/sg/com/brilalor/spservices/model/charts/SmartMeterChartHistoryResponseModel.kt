/*
 * A history window from start to end, with next and previous flags and its data points; since
 * every parameter has a default, Kotlin adds a no-arg constructor, so Gson keeps the defaults for
 * missing keys.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

data class SmartMeterChartHistoryResponseModel(
    @field:SerializedName("next") val next: Boolean = false,
    @field:SerializedName("previous") val previous: Boolean = false,
    @field:SerializedName("start") val start: String = "",
    @field:SerializedName("end") val end: String = "",
    @field:SerializedName("data") val data: List<SmartMeterChartHistoryDataResponseModel> = ArrayList())
