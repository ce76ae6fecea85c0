package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The caller supplies scope; SCOPE below holds the usual value.
 */
data class LoginRequest(
    @JsonFieldName("client_id") val clientId: String,
    @JsonFieldName("audience") val audience: String,
    @JsonFieldName("username") val username: String,
    @JsonFieldName("password") val password: String,
    @JsonFieldName("scope") val scope: String
    ) {

    /**
     * A body property, not a constructor one, so it is always the fixed value and is left out of
     * equals, copy and toString.
     */
    @JsonFieldName("grant_type")
    val grantType = GRANT_TYPE

    @JsonFieldName("realm")
    val realm = REALM

    companion object {
        private const val GRANT_TYPE = "http://auth0.com/oauth/grant-type/password-realm"
        const val SCOPE = "openid profile email user_metadata offline_access"
        const val REALM = "Username-Password-Authentication"
    }
}
