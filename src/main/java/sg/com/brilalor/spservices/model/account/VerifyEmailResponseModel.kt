/*
 * Reply to an email verification request, with nullable success and verification_email_sent flags
 * defaulting to false.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class VerifyEmailResponseModel(
    @SerializedName("success")
    var success: Boolean? = false,
    @SerializedName("verification_email_sent")
    var verificationEmailSent: Boolean? = false
)
