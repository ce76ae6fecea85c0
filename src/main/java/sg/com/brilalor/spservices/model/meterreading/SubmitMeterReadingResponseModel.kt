package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * Either message may be null; neither is filled from the other.
 */
class SubmitMeterReadingResponseModel {
    @b_2("message")
    var message: String? = null

    @b_2("html_message")
    var htmlMessage: String? = null
}
