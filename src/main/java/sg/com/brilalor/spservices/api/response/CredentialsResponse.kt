/*
 * Holds the token fields of a credentials response and turns them into a Credentials and User
 * pair. The parse function needs both tokens and a scope naming openid and email. It then decodes
 * both tokens as Jwt, keeps the earlier expiry and builds Credentials. Last, it derives the User
 * from the ID token. Any check that fails throws an Exception with its reason.
 */
package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.Credentials
import sg.com.brilalor.spservices.model.Jwt
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.getUserFromIdToken
import com.google.gson.annotations.SerializedName

data class CredentialsResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
)

private const val SECOND_TO_MILLISECOND = 1000L

@Throws(Exception::class)
fun CredentialsResponse.parseCredentialsAndUser(refreshToken: String? = this.refreshToken): Pair<Credentials, User> {
    val accessToken = this.accessToken
    val idToken = this.idToken

    if (accessToken == null) throw Exception("Credentials validation failed. No access token found.")
    if (idToken == null) throw Exception("Credentials validation failed. No ID token found.")
    if (scope == null || !scope.contains("openid") || !scope.contains("email")) {
        throw Exception("Credentials validation failed. Invalid scope found: $scope")
    }

    val accessJwt = Jwt(accessToken)
    val idJwt = Jwt(idToken)
    // JWT expiry is in seconds; credentials keep milliseconds
    val expiresInMillis = Math.min(accessJwt.exp, idJwt.exp) * SECOND_TO_MILLISECOND
    // A missing refresh token is stored as an empty string.
    val credentials = Credentials(accessToken, idToken, expiresInMillis, scope, refreshToken ?: "")
    val user = credentials.getUserFromIdToken()

    // Only a user with a verified email must have a refresh token, and an unverified user passes
    // without one.
    if (user.emailVerified && refreshToken.isNullOrBlank()) {
        throw Exception("Credentials validation failed. No refresh token found: $refreshToken")
    }

    return Pair(credentials, user)
}
