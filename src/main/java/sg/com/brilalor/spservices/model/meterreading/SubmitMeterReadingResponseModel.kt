/*
 * Gson model of a submission reply, holding a message and a separate html_message string.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

class SubmitMeterReadingResponseModel {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("html_message")
    var htmlMessage: String? = null
}
