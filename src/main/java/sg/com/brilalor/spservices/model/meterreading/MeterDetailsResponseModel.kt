package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so any of them may still be null after parsing.
 */
class MeterDetailsResponseModel {

    @b_2("meter")
    var meter: MeterModel? = null

    @b_2("submission_token")
    var submissionToken: String? = null

    @b_2("message")
    var message: String? = null

    @b_2("latest_submission_period")
    var latestSubmissionPeriod: MeterSubmissionPeriodModel? = null

}
