/*
 * Gson body for a token request whose grant_type defaults to "refresh_token". It sends a client
 * id, an optional refresh token and a required force_mfa flag.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

class AuthenticatorChallengeTokenRequestModel(
    @SerializedName("grant_type") var grantType: String? = GRANT_TYPE_REFRESH_TOKEN,
    @SerializedName("client_id") var clientId: String,
    @SerializedName("refresh_token") var refreshToken: String? = "",
    @SerializedName("force_mfa") var forceMfa: Boolean
) {
    companion object {
        /**
         * Default grant_type value; callers may pass null or another string.
         */
        const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
    }
}
