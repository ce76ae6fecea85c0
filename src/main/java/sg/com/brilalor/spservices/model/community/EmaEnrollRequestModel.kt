package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Enrols the user's AMI account in the EMA demand-response challenge, with the PayNow mobile
 * number that receives the earnings and the SMS code sent to it.
 */
data class EmaEnrollRequestModel(
    @JsonFieldName("country_code")
    val countryCode: String,
    @JsonFieldName("phone_number")
    val phoneNumber: String,
    @JsonFieldName("otp")
    val otp: String,
    @JsonFieldName("ami_account")
    val amiAccount: String
)
