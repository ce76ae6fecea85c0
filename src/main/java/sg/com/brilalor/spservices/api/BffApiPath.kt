/*
 * Holds the BFF OTP endpoint paths and collects both of them into a paths list.
 */
package sg.com.brilalor.spservices.api

object BffApiPath {
    const val REQUEST_EMA_OTP = "/bff/v1/api/sms/send-otp"
    const val VERIFY_TALTANIA_OTP = "/bff/v1/api/taltania/verify-otp"

    val paths = arrayListOf(
        REQUEST_EMA_OTP,
        VERIFY_TALTANIA_OTP
    )
}
