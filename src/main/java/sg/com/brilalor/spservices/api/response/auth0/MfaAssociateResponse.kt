package sg.com.brilalor.spservices.api.response.auth0

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The recovery_codes key maps to recoveryCodes, which may be null rather than just empty, so
 * handle both cases.
 */
data class MfaAssociateResponse(
    @field:JsonFieldName("authenticator_type")
    val authenticatorType: String?,
    @field:JsonFieldName("binding_method")
    val bindingMethod: String?,
    @field:JsonFieldName("oob_channel")
    val oobChannel: String?,
    @field:JsonFieldName("oob_code")
    val oobCode: String?,
    @field:JsonFieldName("recovery_codes")
    val recoveryCodes: List<String>?
)
