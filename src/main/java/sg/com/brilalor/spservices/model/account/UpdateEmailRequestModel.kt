package sg.com.brilalor.spservices.model.account

import hi.JsonFieldName

/**
 * Both fields are nullable, so either may be sent as null.
 */
data class UpdateEmailRequestModel(
    @JsonFieldName("iam_id")
    val iamId: String?,
    @JsonFieldName("new_email_id")
    val newEmailId: String?
)
