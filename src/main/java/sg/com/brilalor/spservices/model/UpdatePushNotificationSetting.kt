/*
 * Carries an id plus nullable push, email and SMS flags, which Gson maps to snake_case JSON keys.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * The id is read-only, but each flag is a mutable var that may be null.
 */
data class UpdatePushNotificationSetting(@SerializedName("id") val id: String,
                                         @SerializedName("push_enabled") var pushEnabled: Boolean?,
                                         @SerializedName("email_enabled") var emailEnabled: Boolean?,
                                         @SerializedName("sms_enabled") var smsEnabled: Boolean?)
