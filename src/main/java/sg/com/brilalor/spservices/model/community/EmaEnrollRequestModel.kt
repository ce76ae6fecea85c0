package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName

/**
 * Enrols the user's AMI account in the EMA demand-response challenge, with the PayNow mobile
 * number that receives the earnings and the SMS code sent to it.
 */
data class EmaEnrollRequestModel(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("ami_account")
    val amiAccount: String
)
