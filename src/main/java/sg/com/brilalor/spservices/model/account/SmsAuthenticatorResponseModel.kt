package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable; a default instance has empty strings and active false.
 */
data class SmsAuthenticatorResponseModel(
    @JsonFieldName("id") var id: String? = "",
    @JsonFieldName("authenticator_type") var authenticatorType: String? = "",
    @JsonFieldName("oob_channel") var oobChannel: String? = "",
    @JsonFieldName("active") var active: Boolean? = false
)
