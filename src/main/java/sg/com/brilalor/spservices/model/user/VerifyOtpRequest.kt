package sg.com.brilalor.spservices.model.user

import com.google.gson.annotations.SerializedName

/**
 * A one-time code typed by the user; a number change also names the new number ([username]) and
 * the session that sent the code.
 */
data class VerifyOtpRequest(
    @SerializedName("otp") val otp: String,
    @SerializedName("username") val username: String? = null,
    @SerializedName("session_token") val sessionToken: String? = null
)
