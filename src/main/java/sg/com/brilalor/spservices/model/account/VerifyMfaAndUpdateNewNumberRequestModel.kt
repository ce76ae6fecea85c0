/*
 * Request body that Gson serializes for verifying an out-of-band MFA code plus a binding code,
 * with keys in snake_case.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

class VerifyMfaAndUpdateNewNumberRequestModel(
    @SerializedName("grant_type") var grantType: String = SMS_GRANT_TYPE,
    @SerializedName("mfa_token") var mfaToken: String,
    @SerializedName("oob_code") var oobCode: String,
    @SerializedName("binding_code") var bindingCode: String,
    @SerializedName("client_id") var clientId: String
    ) {

    companion object {
        /**
         * Constructor default for grantType, so callers pass only the other four fields.
         */
        const val SMS_GRANT_TYPE = "http://auth0.com/oauth/grant-type/mfa-oob"
    }
}
