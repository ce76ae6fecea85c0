package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is non-nullable, so callers must handle every flag being null, which is distinct from
 * false.
 */
data class NotificationSetting(
        @b_2("description")
        val description: String?,
        @b_2("enabled")
        val enabled: Boolean?,
        @b_2("push_enabled")
        val pushEnabled: Boolean?,
        @b_2("email_enabled")
        val emailEnabled: Boolean?,
        @b_2("sms_enabled")
        val smsEnabled: Boolean?,
        @b_2("id")
        val id: String,
        @b_2("title")
        val title: String?)
