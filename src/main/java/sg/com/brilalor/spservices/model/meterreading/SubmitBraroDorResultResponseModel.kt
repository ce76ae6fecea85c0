package sg.com.brilalor.spservices.model.meterreading

import hi.b_2

/**
 * Both messages default to null, so a response may carry either, both or neither.
 */
data class SubmitBraroDorResultResponseModel(
    @b_2("message")
    val message: String? = null,
    @b_2("html_message")
    val htmlMessage: String? = null
)
