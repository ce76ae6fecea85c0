package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

class SubmitMeterReadingRequestModel {
    @b_2("submission_token")
    var submissionToken: String? = null

    @b_2("readings")
    var readings: Array<MeterReadingRequestModel>? = null

    /**
     * meterId and value must be passed, though either may be null; the other two default to null.
     */
    data class MeterReadingRequestModel(
        @field:b_2("meter_id")
        val meterId: String?,
        @field:b_2("value")
        val value: String?,
        @field:b_2("image_ref_id")
        val imageRefId: String? = null,
        @field:b_2("submit_mode")
        val submitSource: String? = null
    )
}
