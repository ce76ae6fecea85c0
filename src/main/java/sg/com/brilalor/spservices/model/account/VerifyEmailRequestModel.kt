package sg.com.brilalor.spservices.model.account

import hi.JsonFieldName

/**
 * Carries only the identifier, which may be null.
 */
data class VerifyEmailRequestModel(
    @JsonFieldName("iam_id")
    val iamId: String?
)
