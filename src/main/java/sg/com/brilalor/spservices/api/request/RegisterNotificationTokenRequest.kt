/*
 * Carries the JSON body for registering a notification token; each property's JSON key comes from
 * its annotation.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class RegisterNotificationTokenRequest(
    @SerializedName("application_id") val applicationId: String,
    @SerializedName("environment") val environment: String,
    @SerializedName("token") val token: String,
    @SerializedName("registration_id") val registrationId: String?
)
