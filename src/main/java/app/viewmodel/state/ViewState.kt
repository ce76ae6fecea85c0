package app.viewmodel.state

/**
 * What an OTP screen shows under its code field: an error [message] and the resend [countdown]
 * (blank when there is none).
 */
data class ViewState(
    val message: String = "",
    val countdown: String = ""
)
