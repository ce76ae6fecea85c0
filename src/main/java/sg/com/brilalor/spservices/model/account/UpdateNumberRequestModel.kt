package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * newPhoneNumber has no default but accepts null.
 */
data class UpdateNumberRequestModel(
    @JsonFieldName("new_phone_number")
    val newPhoneNumber: String?
)
