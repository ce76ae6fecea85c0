package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * The fullAccess key is camelCase, unlike the snake_case keys beside it.
 */
data class SharedResourceUser(
    @b_2("id")
    val id: String?,
    @b_2("name")
    val name: String?,
    @b_2("iam_id")
    val iamId: String?,
    @b_2("email")
    val email: String?,
    @b_2("display_name")
    val displayName: String?,
    @b_2("fullAccess")
    val fullAccess: Boolean?
)
