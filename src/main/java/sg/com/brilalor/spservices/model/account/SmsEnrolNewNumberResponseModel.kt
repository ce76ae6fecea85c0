package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields default to null; recoveryCodes may be null rather than empty.
 */
class SmsEnrolNewNumberResponseModel(
    @JsonFieldName("authenticator_type") var authenticatorType: String? = null,
    @JsonFieldName("binding_method") var bindingMethod: String? = null,
    @JsonFieldName("recovery_codes") var recoveryCodes: List<String>? = null,
    @JsonFieldName("oob_channel") var oobChannel: String? = null,
    @JsonFieldName("oob_code") var oobCode: String? = null
)
