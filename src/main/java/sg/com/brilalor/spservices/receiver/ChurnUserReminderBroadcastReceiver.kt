package sg.com.brilalor.spservices.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.Reminder

/**
 * Shows the reminder to come back to the app when its alarm goes off; AlarmReminderScheduler sets
 * the alarm. A tap opens the app.
 */
class ChurnUserReminderBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.getBundleExtra("sg.com.brilalor.spservices.extra_reminder_bundle")
        val reminder = bundle?.let {
            BundleCompat.getParcelable(it, "sg.com.brilalor.spservices.extra_reminder", Reminder::class.java)
        }
        val requestCode = bundle?.getInt("sg.com.brilalor.spservices.extra_request_code", reminder?.id ?: 0) ?: 0
        ReminderNotifications.show(
            context,
            context.getString(R.string.notification_channel_id_reminder),
            requestCode,
            reminder?.title ?: context.getString(R.string.churn_reminder_title),
            reminder?.message ?: context.getString(R.string.churn_reminder_content)
        )
    }
}
