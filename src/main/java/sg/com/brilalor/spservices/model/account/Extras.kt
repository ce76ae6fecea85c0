package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The serialized key is promotion_phone_number, not the property name phoneNumber.
 */
data class Extras(
    @JsonFieldName("promotion_phone_number") val phoneNumber: String
)
