package sg.com.brilalor.spservices.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.Reminder

/**
 * Shows the reminder to buy renewable energy certificates when its alarm goes off;
 * AlarmReminderScheduler sets the alarm. A tap opens the app.
 */
class RecReminderBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val reminder = intent.getBundleExtra("sg.com.brilalor.spservices.extra_reminder_bundle")?.let {
            BundleCompat.getParcelable(it, "sg.com.brilalor.spservices.extra_reminder", Reminder::class.java)
        }
        ReminderNotifications.show(
            context,
            context.getString(R.string.rec_reminder_channel_id),
            reminder?.id ?: 0,
            reminder?.title ?: context.getString(R.string.rec_reminder_title),
            reminder?.message ?: context.getString(R.string.rec_reminder_content)
        )
    }
}
