package sg.com.brilalor.spservices.api.request.auth0

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only phoneNumber is required; defaults request an "oob" authenticator over the "sms" channel.
 */
data class MfaAssociateRequest(
    @field:b_2("phone_number")
    val phoneNumber: String,

    @field:b_2("authenticator_types")
    val authenticatorTypes: List<String> = listOf("oob"),

    @field:b_2("oob_channels")
    val oobChannel: List<String> = listOf("sms")
)
