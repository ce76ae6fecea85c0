/*
 * Requests new tokens with a refresh token; grant_type is fixed to refresh_token, the standard
 * OAuth 2.0 value for this exchange.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("scope") val scope: String
) {
    @SerializedName("grant_type")
    val grantType = GRANT_TYPE

    companion object {
        private const val GRANT_TYPE = "refresh_token"
    }
}
