/*
 * Request body listing notification settings. The ensureClaimed flag is sent under the
 * ensure_completed key and defaults to false.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class UpdateNotifSettingsRequestModel(
    @field:SerializedName("notif_settings")
    val notifSettings: List<UpdatePushNotificationSetting>,

    @field:SerializedName("ensure_completed")
    val ensureClaimed: Boolean = false
)
