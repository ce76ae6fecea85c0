/*
 * Gson model of a submission period: the dates and title stay raw strings, period_type maps to
 * PeriodType, and within_period is null when absent.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

class MeterSubmissionPeriodModel {
    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("end_date")
    var endDate: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("period_type")
    var periodType: PeriodType? = null

    @SerializedName("within_period")
    var withinPeriod: Boolean? = null
}
