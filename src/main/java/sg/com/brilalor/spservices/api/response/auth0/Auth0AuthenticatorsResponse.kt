/*
 * Gson model of one multi-factor authenticator entry from an Auth0 response; any JSON key that is
 * absent leaves its field null.
 */
package sg.com.brilalor.spservices.api.response.auth0

import com.google.gson.annotations.SerializedName

data class Auth0AuthenticatorsResponse(
    @field:SerializedName("active")
    val active: Boolean?,
    @field:SerializedName("authenticator_type")
    val type: String?,
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("oob_channel")
    val oobChannel: String?
)
