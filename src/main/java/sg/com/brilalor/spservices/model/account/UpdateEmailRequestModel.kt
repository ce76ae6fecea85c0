package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable, so either may be sent as null.
 */
data class UpdateEmailRequestModel(
    @JsonFieldName("iam_id")
    val iamId: String?,
    @JsonFieldName("new_email_id")
    val newEmailId: String?
)
