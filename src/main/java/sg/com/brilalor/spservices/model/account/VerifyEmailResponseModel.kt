package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Flags start as false but are nullable vars, so null still needs handling.
 */
data class VerifyEmailResponseModel(
    @JsonFieldName("success")
    var success: Boolean? = false,
    @JsonFieldName("verification_email_sent")
    var verificationEmailSent: Boolean? = false
)
