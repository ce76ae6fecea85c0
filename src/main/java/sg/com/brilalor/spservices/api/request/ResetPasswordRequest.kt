/*
 * Holds the password-reset body; Gson writes the fixed connection field alongside the two
 * constructor values.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("email") val email: String
) {
    @SerializedName("connection")
    val connection: String = "Username-Password-Authentication"
}
