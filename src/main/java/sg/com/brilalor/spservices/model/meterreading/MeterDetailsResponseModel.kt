/*
 * Gson maps the response's JSON keys onto these nullable properties, and each stays null when its
 * key is absent. The nested meter and submission period are parsed by the same rules.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

class MeterDetailsResponseModel {

    @SerializedName("meter")
    var meter: MeterModel? = null

    @SerializedName("submission_token")
    var submissionToken: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("latest_submission_period")
    var latestSubmissionPeriod: MeterSubmissionPeriodModel? = null

}
