package sg.com.brilalor.spservices.api

object BffApiPath {
    /**
     * Kept in paths below along with any other path declared here.
     */
    const val REQUEST_EMA_OTP = "/bff/v1/api/sms/send-otp"

    val paths = arrayListOf(
        REQUEST_EMA_OTP
    )
}
