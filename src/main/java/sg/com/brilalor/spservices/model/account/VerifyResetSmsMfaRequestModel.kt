package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

class VerifyResetSmsMfaRequestModel(
    @JsonFieldName("grant_type") var grantType: String = SMS_GRANT_TYPE,
    @JsonFieldName("mfa_token") var mfaToken: String,
    @JsonFieldName("oob_code") var oobCode: String,
    @JsonFieldName("binding_code") var bindingCode: String,
    @JsonFieldName("client_id") var clientId: String
    ) {

    companion object {
        /**
         * Same value as the constant in VerifyMfaAndUpdateNewNumberRequestModel but declared
         * separately, so change both together.
         */
        const val SMS_GRANT_TYPE = "http://auth0.com/oauth/grant-type/mfa-oob"
    }

}
