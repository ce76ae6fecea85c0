package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * meters may be null or empty, and those two cases differ.
 */
class MeterReadingModel {
    @b_2("submission_token")
    var submissionToken: String? = null

    @b_2("meters")
    var meters: Array<MeterModel>? = null

    @b_2("message")
    var message: String? = null

    @b_2("latest_submission_period")
    var latestSubmissionPeriod: MeterSubmissionPeriodModel? = null
}
