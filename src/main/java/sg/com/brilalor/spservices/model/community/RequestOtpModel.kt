package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName as b_2

/**
 * The phone number and its country code are sent as separate fields, and neither is validated
 * here.
 */
data class RequestOtpModel(
    @b_2("country_code")
    val countryCode: String,
    @b_2("phone_number")
    val phoneNumber: String
)
