/*
 * Builds a password-realm token request: the caller passes client, audience, credentials and
 * scope, and fixed grant_type and realm fields are added beside them.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("audience") val audience: String,
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("scope") val scope: String
    ) {

    /**
     * Declared in the body rather than the constructor, so it stays out of equals, hashCode and
     * copy but Gson still writes it.
     */
    @SerializedName("grant_type")
    val grantType = GRANT_TYPE

    @SerializedName("realm")
    val realm = REALM

    companion object {
        private const val GRANT_TYPE = "http://auth0.com/oauth/grant-type/password-realm"
        const val SCOPE = "openid profile email user_metadata offline_access"
        const val REALM = "Username-Password-Authentication"
    }
}
