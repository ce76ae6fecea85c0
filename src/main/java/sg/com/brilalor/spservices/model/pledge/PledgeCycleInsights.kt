package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName as b_2

/**
 * No figure has a default, so all seven must be supplied when constructing, and each may be null.
 */
data class PledgeCycleInsights (
        @b_2("total_kwh") val totalKwh: Float?,
        @b_2("daily_kwh") val dailyKwh: Float?,
        @b_2("ideal_kwh") val idealKwh: Float?,
        @b_2("ideal_daily_kwh") val idealDailyKwh: Float?,
        @b_2("diff_kwh") val diffKwh: Float?,
        @b_2("diff_daily_kwh") val diffDailyKwh: Float?,
        @b_2("diff_percentage") val diffPercentage: Float?
)
