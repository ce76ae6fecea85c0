/*
 * Gson model of meter-reading data: a submission_token (the key SubmitMeterReadingRequestModel
 * also writes), a meters array, a message and the latest submission period.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

class MeterReadingModel {
    @SerializedName("submission_token")
    var submissionToken: String? = null

    @SerializedName("meters")
    var meters: Array<MeterModel>? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("latest_submission_period")
    var latestSubmissionPeriod: MeterSubmissionPeriodModel? = null
}
