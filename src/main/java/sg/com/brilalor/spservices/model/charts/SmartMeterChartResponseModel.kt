package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as b_2

/**
 * dailyLimit is fixed after construction, while unit and history can be reassigned and may be
 * null.
 */
data class SmartMeterChartResponseModel(
        @b_2("daily_limit")
        val dailyLimit: String?,
        @b_2("unit")
        var unit: String?,
        @b_2("history")
        var history: List<SmartMeterChartHistoryResponseModel>?
)
