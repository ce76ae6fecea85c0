package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data class to unmarshal user settings request/response.
 *
 * @property reminderMillis The timestamp kept for the reminder dialog
 *
 * @property hideReminderDialog - true when the reminder dialog should not be shown
 *
 * @property hideRecurringDialog - true when the recurring billing dialog should not be shown
 *
 * @property playSoundGreenUp - "Green-UP" sound setting value
 *
 * @property levelUpStatus - "Green-UP" level up setting value
 *
 * @property safeZoneStatus - "Green-UP" safe zone setting value
 *
 * @property hidePostPaymentDialog - true when the post payment dialog should not be shown
 *
 * @property hideMarketingInAppDialog - true when the marketing in-app dialog should not be shown
 *
 * @property hideGreenUPInAppDialog - true when the Green Up in-app dialog should not be shown
 */
data class UserSettings(
        @b_2("reminder_millis")
        val reminderMillis: Long? = 0L,
        @b_2("hide_reminder_dialog")
        val hideReminderDialog: Boolean? = false,
        @b_2("hide_recurring_dialog")
        val hideRecurringDialog: Boolean? = false,
        @b_2("play_sound_greenup")
        val playSoundGreenUp: Boolean? = true,
        @b_2("level_up_greenup")
        val levelUpStatus: Boolean? = false,
        @b_2("safezone_greenup")
        val safeZoneStatus: Boolean? = false,
        @b_2("hide_post_payment_dialog")
        val hidePostPaymentDialog: Boolean? = false,
        @b_2("hide_marketing_in_app_dialog")
        val hideMarketingInAppDialog: Boolean? = false,
        @b_2("hide_greenup_in_app_dialog")
        val hideGreenUPInAppDialog: Boolean? = false
)
