package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * A plain class, so equals compares identity rather than the list contents.
 */
class NotificationSettingsResponseModel(
        @b_2("notif_settings")
        val notifSettings: List<NotificationSetting>)
