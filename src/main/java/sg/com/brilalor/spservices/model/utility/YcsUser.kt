/*
 * Describes one user record read through Gson, with each JSON key mapped by SerializedName; every
 * field is nullable, so any key may be absent.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class YcsUser(
    @SerializedName("accountNo")
    val accountNo: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("fullAccess")
    val fullAccess: Boolean?,
    @SerializedName("iamId")
    val iamId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("status")
    val status: String?
)
