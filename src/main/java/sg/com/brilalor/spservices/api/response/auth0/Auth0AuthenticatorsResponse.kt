package sg.com.brilalor.spservices.api.response.auth0

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON key authenticator_type maps to the property named type, and every field may be null.
 */
data class Auth0AuthenticatorsResponse(
    @field:JsonFieldName("active")
    val active: Boolean?,
    @field:JsonFieldName("authenticator_type")
    val type: String?,
    @field:JsonFieldName("id")
    val id: String?,
    @field:JsonFieldName("name")
    val name: String?,
    @field:JsonFieldName("oob_channel")
    val oobChannel: String?
)
