package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

data class RefreshTokenRequest(
    @JsonFieldName("client_id") val clientId: String,
    @JsonFieldName("refresh_token") val refreshToken: String,
    @JsonFieldName("scope") val scope: String
) {
    /**
     * A fixed refresh_token grant; as a body property, equals and copy ignore it.
     */
    @JsonFieldName("grant_type")
    val grantType = GRANT_TYPE

    companion object {
        private const val GRANT_TYPE = "refresh_token"
    }
}
