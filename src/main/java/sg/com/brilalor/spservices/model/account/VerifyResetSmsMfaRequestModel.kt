/*
 * Gson request body for verifying an SMS out-of-band MFA code during an MFA reset.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

class VerifyResetSmsMfaRequestModel(
    @SerializedName("grant_type") var grantType: String = SMS_GRANT_TYPE,
    @SerializedName("mfa_token") var mfaToken: String,
    @SerializedName("oob_code") var oobCode: String,
    @SerializedName("binding_code") var bindingCode: String,
    @SerializedName("client_id") var clientId: String
    ) {

    companion object {
        /**
         * Default for grantType; the field is a var, so it can still be overwritten.
         */
        const val SMS_GRANT_TYPE = "http://auth0.com/oauth/grant-type/mfa-oob"
    }

}
