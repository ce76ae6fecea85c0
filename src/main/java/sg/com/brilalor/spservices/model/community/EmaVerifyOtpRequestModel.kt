package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName

/** Confirms the SMS code sent to a PayNow mobile number for EMA payouts. */
data class EmaVerifyOtpRequestModel(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("otp")
    val otp: String
)
