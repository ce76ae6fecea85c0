/*
 * Gson model of one member listed in a shared resource's users.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other snake_case keys, fullAccess is read from a camelCase JSON key.
 */
data class SharedResourceUser(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("iam_id")
    val iamId: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("fullAccess")
    val fullAccess: Boolean?
)
