/*
 * Gson model of a shared resource: owner data, user cap, members and pending invites, each bound
 * to its JSON key.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable so absent keys can stay null; only invites is var, so it can be replaced
 * after parsing.
 */
data class SharedResourceDetails(
    @SerializedName("id")
    val id: String?,
    @SerializedName("owner")
    val owner: Boolean?,
    @SerializedName("owner_iam_id")
    val ownerIamId: String?,
    @SerializedName("owner_name")
    val ownerName: String?,
    @SerializedName("owner_email")
    val ownerEmail: String?,
    @SerializedName("owner_display_name")
    val ownerDisplayName: String?,
    @SerializedName("max_users")
    val maxUsers: Int?,
    @SerializedName("users")
    val users: List<SharedResourceUser>?,
    @SerializedName("invites")
    var invites: List<SharedResourceInvites>?
)
