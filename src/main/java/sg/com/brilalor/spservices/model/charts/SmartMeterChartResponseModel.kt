/*
 * Gson maps the chart response's daily limit, unit and list of history entries onto this class by
 * their JSON keys.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

data class SmartMeterChartResponseModel(
        @SerializedName("daily_limit")
        val dailyLimit: String?,
        @SerializedName("unit")
        var unit: String?,
        @SerializedName("history")
        var history: List<SmartMeterChartHistoryResponseModel>?
)
