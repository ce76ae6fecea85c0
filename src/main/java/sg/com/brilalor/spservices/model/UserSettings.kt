package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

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
        @SerializedName("reminder_millis")
        val reminderMillis: Long? = 0L,
        @SerializedName("hide_reminder_dialog")
        val hideReminderDialog: Boolean? = false,
        @SerializedName("hide_recurring_dialog")
        val hideRecurringDialog: Boolean? = false,
        @SerializedName("play_sound_greenup")
        val playSoundGreenUp: Boolean? = true,
        @SerializedName("level_up_greenup")
        val levelUpStatus: Boolean? = false,
        @SerializedName("safezone_greenup")
        val safeZoneStatus: Boolean? = false,
        @SerializedName("hide_post_payment_dialog")
        val hidePostPaymentDialog: Boolean? = false,
        @SerializedName("hide_marketing_in_app_dialog")
        val hideMarketingInAppDialog: Boolean? = false,
        @SerializedName("hide_greenup_in_app_dialog")
        val hideGreenUPInAppDialog: Boolean? = false
)
