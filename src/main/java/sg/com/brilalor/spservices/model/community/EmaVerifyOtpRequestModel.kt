package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName as JsonFieldName

/** Confirms the SMS code sent to a PayNow mobile number for EMA payouts. */
data class EmaVerifyOtpRequestModel(
    @JsonFieldName("country_code")
    val countryCode: String,
    @JsonFieldName("phone_number")
    val phoneNumber: String,
    @JsonFieldName("otp")
    val otp: String
)
