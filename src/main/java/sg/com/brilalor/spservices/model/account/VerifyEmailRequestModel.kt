package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Carries only the identifier, which may be null.
 */
data class VerifyEmailRequestModel(
    @JsonFieldName("iam_id")
    val iamId: String?
)
