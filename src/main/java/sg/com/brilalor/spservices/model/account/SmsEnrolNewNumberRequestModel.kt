/*
 * Request body enrolling a phone number as an authenticator. By default it asks for one oob
 * authenticator type over the sms channel.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

class SmsEnrolNewNumberRequestModel(
    @SerializedName("authenticator_types") var authenticatorTypes: List<String> = listOf(
        CHALLENGE_TYPE_OOB
    ),
    @SerializedName("oob_channels") var oobChannels: List<String> = listOf(OOB_CHANNEL_SMS),
    @SerializedName("phone_number") var phoneNumber: String
) {
    companion object {
        /**
         * Header name kept beside the body constants; companion constants are not serialized into
         * the body.
         */
        const val HEADER_AUTHORIZATION = "Authorization"
        const val CHALLENGE_TYPE_OOB = "oob"
        const val OOB_CHANNEL_SMS = "sms"
    }
}
