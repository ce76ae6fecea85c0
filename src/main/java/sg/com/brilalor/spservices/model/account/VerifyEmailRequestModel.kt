/*
 * Gson body asking to verify an email, keyed by a nullable iam_id.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class VerifyEmailRequestModel(
    @SerializedName("iam_id")
    val iamId: String?
)
