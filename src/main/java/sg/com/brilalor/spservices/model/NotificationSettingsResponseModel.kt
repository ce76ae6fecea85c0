/*
 * Gson wrapper whose "notif_settings" array becomes a list of NotificationSetting.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

class NotificationSettingsResponseModel(
        @SerializedName("notif_settings")
        val notifSettings: List<NotificationSetting>)
