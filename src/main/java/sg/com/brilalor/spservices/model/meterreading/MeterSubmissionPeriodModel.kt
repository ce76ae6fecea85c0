package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

class MeterSubmissionPeriodModel {
    @b_2("start_date")
    var startDate: String? = null

    @b_2("end_date")
    var endDate: String? = null

    @b_2("title")
    var title: String? = null

    @b_2("period_type")
    var periodType: PeriodType? = null

    /**
     * Nullable, so an unset value stays null rather than false.
     */
    @b_2("within_period")
    var withinPeriod: Boolean? = null
}
