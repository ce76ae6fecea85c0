/*
 * Builds the sign-up body; Gson nests UserMetadata as an object under user_metadata and adds the
 * fixed connection value.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("user_metadata") val userMetadata: UserMetadata
) {
    @SerializedName("connection")
    val connection: String = "Username-Password-Authentication"

    /**
     * Marketing opt-ins are sent as strings, not booleans, and referralCode defaults to null so
     * callers can omit it.
     */
    data class UserMetadata(
        @SerializedName("name") val name: String,
        @SerializedName("number") val number: String,
        @SerializedName("signup_sub_email_marketing") val emailMarketing: String,
        @SerializedName("signup_sub_push_marketing") val notificationMarketing: String,
        @SerializedName("referral_code") val referralCode: String? = null
    )
}
