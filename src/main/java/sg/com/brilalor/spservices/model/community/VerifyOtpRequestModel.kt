/*
 * Request body for checking an OTP, with Gson mapping each field to a snake_case key such as
 * merchant_id.
 */
package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequestModel(
    @SerializedName("otp")
    val otp: String,
    @SerializedName("merchant_id")
    val merchantId: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("phone_number")
    val phoneNumber: String
)
