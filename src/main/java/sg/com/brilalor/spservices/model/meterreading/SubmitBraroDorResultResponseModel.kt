/*
 * Gson-mapped reply holding a plain message and an HTML message, each null when absent.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

data class SubmitBraroDorResultResponseModel(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("html_message")
    val htmlMessage: String? = null
)
