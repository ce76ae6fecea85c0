/*
 * Gson model of the reply to an Auth0 multi-factor associate request; recoveryCodes is null when
 * the JSON has no recovery_codes key, unlike an empty list.
 */
package sg.com.brilalor.spservices.api.response.auth0

import com.google.gson.annotations.SerializedName

data class MfaAssociateResponse(
    @field:SerializedName("authenticator_type")
    val authenticatorType: String?,
    @field:SerializedName("binding_method")
    val bindingMethod: String?,
    @field:SerializedName("oob_channel")
    val oobChannel: String?,
    @field:SerializedName("oob_code")
    val oobCode: String?,
    @field:SerializedName("recovery_codes")
    val recoveryCodes: List<String>?
)
