/*
 * Request body asking for a challenge on an existing authenticator, identified by
 * authenticator_id, using an mfa_token. Because challengeType has a default but sits between
 * required parameters, omitting it needs named arguments.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

class SmsChallengeOldNumberRequestModel(
    @SerializedName("client_id") var clientId: String,
    @SerializedName("challenge_type") var challengeType: String? = CHALLENGE_TYPE_OOB,
    @SerializedName("mfa_token") var mfaToken: String,
    @SerializedName("authenticator_id") var authenticatorId: String
) {
    companion object {
        const val CHALLENGE_TYPE_OOB = "oob"
    }
}
