package sg.com.brilalor.spservices.model

import hi.b_2

/**
 * A plain class, so equals compares identity rather than the list contents.
 */
class NotificationSettingsResponseModel(
        @b_2("notif_settings")
        val notifSettings: List<NotificationSetting>)
