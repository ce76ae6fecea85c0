package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a partly filled user still builds; check each field before use.
 */
data class YcsUser(
    @b_2("accountNo")
    val accountNo: String?,
    @b_2("displayName")
    val displayName: String?,
    @b_2("email")
    val email: String?,
    @b_2("fullAccess")
    val fullAccess: Boolean?,
    @b_2("iamId")
    val iamId: String?,
    @b_2("id")
    val id: String?,
    @b_2("name")
    val name: String?,
    @b_2("status")
    val status: String?
)
