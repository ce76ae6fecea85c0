package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both messages default to null, so a response may carry either, both or neither.
 */
data class SubmitBraroDorResultResponseModel(
    @b_2("message")
    val message: String? = null,
    @b_2("html_message")
    val htmlMessage: String? = null
)
