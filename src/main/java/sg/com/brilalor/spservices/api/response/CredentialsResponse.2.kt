package sg.com.brilalor.spservices.api.response

import hi.b_2

/**
 * Each token is nullable, so check it before use, even after a successful response.
 */
data class CredentialsResponse(
    @b_2("access_token")
    val accessToken: String?,
    @b_2("id_token")
    val idToken: String?,
    @b_2("scope")
    val scope: String?,
    @b_2("refresh_token")
    val refreshToken: String?
)
