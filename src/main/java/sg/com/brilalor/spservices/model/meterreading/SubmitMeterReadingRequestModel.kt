/*
 * Gson request body for submitting readings: a submission token plus one MeterReadingRequestModel
 * for each meter reading.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

class SubmitMeterReadingRequestModel {
    @SerializedName("submission_token")
    var submissionToken: String? = null

    @SerializedName("readings")
    var readings: Array<MeterReadingRequestModel>? = null

    /**
     * submitSource serializes under the key submit_mode, not its own name; imageRefId and
     * submitSource default to null.
     */
    data class MeterReadingRequestModel(
        @field:SerializedName("meter_id")
        val meterId: String?,
        @field:SerializedName("value")
        val value: String?,
        @field:SerializedName("image_ref_id")
        val imageRefId: String? = null,
        @field:SerializedName("submit_mode")
        val submitSource: String? = null
    )
}
