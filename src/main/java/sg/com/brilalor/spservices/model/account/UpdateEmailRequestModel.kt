/*
 * Gson body for an email change; both fields are nullable strings.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class UpdateEmailRequestModel(
    @SerializedName("iam_id")
    val iamId: String?,
    @SerializedName("new_email_id")
    val newEmailId: String?
)
