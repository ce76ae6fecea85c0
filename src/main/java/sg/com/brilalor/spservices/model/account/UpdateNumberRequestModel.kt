package sg.com.brilalor.spservices.model.account

import json.JsonFieldName

/**
 * newPhoneNumber has no default but accepts null.
 */
data class UpdateNumberRequestModel(
    @JsonFieldName("new_phone_number")
    val newPhoneNumber: String?
)
