/*
 * Gson model of one notification setting: a title, a description, an overall enabled flag and
 * separate push, email and SMS flags, with every field nullable except id.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class NotificationSetting(
        @SerializedName("description")
        val description: String?,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("push_enabled")
        val pushEnabled: Boolean?,
        @SerializedName("email_enabled")
        val emailEnabled: Boolean?,
        @SerializedName("sms_enabled")
        val smsEnabled: Boolean?,
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String?)
