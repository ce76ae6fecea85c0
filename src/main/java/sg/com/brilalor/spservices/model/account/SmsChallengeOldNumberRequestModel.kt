package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * challengeType defaults to oob; mfaToken and authenticatorId have no defaults and must be
 * supplied.
 */
class SmsChallengeOldNumberRequestModel(
    @JsonFieldName("client_id") var clientId: String,
    @JsonFieldName("challenge_type") var challengeType: String? = CHALLENGE_TYPE_OOB,
    @JsonFieldName("mfa_token") var mfaToken: String,
    @JsonFieldName("authenticator_id") var authenticatorId: String
) {
    companion object {
        const val CHALLENGE_TYPE_OOB = "oob"
    }
}
