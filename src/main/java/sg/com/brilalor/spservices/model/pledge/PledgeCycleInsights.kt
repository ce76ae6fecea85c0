/*
 * Groups nullable kWh figures for a pledge cycle: total and daily usage, ideal total and daily
 * values, their differences, and a percentage difference.
 */
package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeCycleInsights (
        @SerializedName("total_kwh") val totalKwh: Float?,
        @SerializedName("daily_kwh") val dailyKwh: Float?,
        @SerializedName("ideal_kwh") val idealKwh: Float?,
        @SerializedName("ideal_daily_kwh") val idealDailyKwh: Float?,
        @SerializedName("diff_kwh") val diffKwh: Float?,
        @SerializedName("diff_daily_kwh") val diffDailyKwh: Float?,
        @SerializedName("diff_percentage") val diffPercentage: Float?
)
