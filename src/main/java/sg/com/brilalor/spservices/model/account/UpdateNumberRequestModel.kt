/*
 * Request body carrying the new phone number under new_phone_number, nullable.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class UpdateNumberRequestModel(
    @SerializedName("new_phone_number")
    val newPhoneNumber: String?
)
