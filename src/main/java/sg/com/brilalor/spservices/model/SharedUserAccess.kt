/*
 * Gson model for one shared user, keyed by shared_user_iam_id.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class SharedUserAccess(
    @SerializedName("shared_user_iam_id") val id: String,
    @SerializedName("fullAccess") val fullAccess: Boolean
)
