/*
 * Gson model of a reply holding only the registration_id string.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class RegisterNotificationTokenResponse(@SerializedName("registration_id") val registrationId: String)
