/*
 * Gson model holding one phone number under the JSON key promotion_phone_number.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class Extras(
    @SerializedName("promotion_phone_number") val phoneNumber: String
)
