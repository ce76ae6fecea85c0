package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The defaults request one oob authenticator on the sms channel; only phoneNumber must be
 * supplied.
 */
class SmsEnrolNewNumberRequestModel(
    @JsonFieldName("authenticator_types") var authenticatorTypes: List<String> = listOf(
        CHALLENGE_TYPE_OOB
    ),
    @JsonFieldName("oob_channels") var oobChannels: List<String> = listOf(OOB_CHANNEL_SMS),
    @JsonFieldName("phone_number") var phoneNumber: String
) {
    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val CHALLENGE_TYPE_OOB = "oob"
        const val OOB_CHANNEL_SMS = "sms"
    }
}
