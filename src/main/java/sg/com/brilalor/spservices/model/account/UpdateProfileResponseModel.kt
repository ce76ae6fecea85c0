package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both flags start as false but stay nullable, so callers must handle null separately.
 */
data class UpdateProfileResponseModel(
    @JsonFieldName("success")
    var success: Boolean? = false,
    @JsonFieldName("email_changed")
    var emailChanged: Boolean? = false
)
