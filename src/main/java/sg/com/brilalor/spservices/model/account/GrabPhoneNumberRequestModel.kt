package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * extras is typed String, not Extras, so it is sent as a JSON string.
 */
data class GrabPhoneNumberRequestModel(
    @JsonFieldName("extras") val extras: String
)
