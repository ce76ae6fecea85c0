/*
 * Enrolment response with authenticator type, binding method, optional recovery codes, oob channel
 * and oob_code. Each field is nullable and defaults to null.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

class SmsEnrolNewNumberResponseModel(
    @SerializedName("authenticator_type") var authenticatorType: String? = null,
    @SerializedName("binding_method") var bindingMethod: String? = null,
    @SerializedName("recovery_codes") var recoveryCodes: List<String>? = null,
    @SerializedName("oob_channel") var oobChannel: String? = null,
    @SerializedName("oob_code") var oobCode: String? = null
)
