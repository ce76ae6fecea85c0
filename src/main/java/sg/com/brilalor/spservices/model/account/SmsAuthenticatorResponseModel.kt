/*
 * Describes one authenticator: its id, type, out-of-band channel and active state. Every field is
 * nullable, with an empty-string or false default.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class SmsAuthenticatorResponseModel(
    @SerializedName("id") var id: String? = "",
    @SerializedName("authenticator_type") var authenticatorType: String? = "",
    @SerializedName("oob_channel") var oobChannel: String? = "",
    @SerializedName("active") var active: Boolean? = false
)
