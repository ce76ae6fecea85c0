package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName as b_2

/**
 * Repeats RequestOtpModel's countryCode and phoneNumber, and adds otp and merchantId. All four are
 * required non-null strings.
 */
data class VerifyOtpRequestModel(
    @b_2("otp")
    val otp: String,
    @b_2("merchant_id")
    val merchantId: String,
    @b_2("country_code")
    val countryCode: String,
    @b_2("phone_number")
    val phoneNumber: String
)
