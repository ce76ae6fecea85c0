/*
 * Request body that sends a country code and phone number, which Gson serializes under snake_case
 * JSON keys.
 */
package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName

data class RequestOtpModel(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("phone_number")
    val phoneNumber: String
)
