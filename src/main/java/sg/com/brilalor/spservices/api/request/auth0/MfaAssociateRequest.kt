/*
 * Request body for associating a phone number as an MFA authenticator.
 */
package sg.com.brilalor.spservices.api.request.auth0

import com.google.gson.annotations.SerializedName

/**
 * Unless the caller overrides them, the body asks for the "oob" authenticator type over the "sms"
 * channel, each sent as a one-element list.
 */
data class MfaAssociateRequest(
    @field:SerializedName("phone_number")
    val phoneNumber: String,

    @field:SerializedName("authenticator_types")
    val authenticatorTypes: List<String> = listOf("oob"),

    @field:SerializedName("oob_channels")
    val oobChannel: List<String> = listOf("sms")
)
