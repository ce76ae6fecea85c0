package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * ensureClaimed is sent under the key "ensure_completed" and defaults to false.
 */
data class UpdateNotifSettingsRequestModel(
    @field:JsonFieldName("notif_settings")
    val notifSettings: List<UpdatePushNotificationSetting>,

    @field:JsonFieldName("ensure_completed")
    val ensureClaimed: Boolean = false
)
