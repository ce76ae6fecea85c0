package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle null, including users and invites, which may be
 * null rather than empty.
 */
data class SharedResourceDetails(
    @b_2("id")
    val id: String?,
    @b_2("owner")
    val owner: Boolean?,
    @b_2("owner_iam_id")
    val ownerIamId: String?,
    @b_2("owner_name")
    val ownerName: String?,
    @b_2("owner_email")
    val ownerEmail: String?,
    @b_2("owner_display_name")
    val ownerDisplayName: String?,
    @b_2("max_users")
    val maxUsers: Int?,
    @b_2("users")
    val users: List<SharedResourceUser>?,
    @b_2("invites")
    var invites: List<SharedResourceInvites>?
)
