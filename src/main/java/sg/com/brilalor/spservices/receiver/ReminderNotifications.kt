/*
 * Builds a launcher intent, wraps it in a PendingIntent keyed by the reminder id, and posts the
 * notification under that same id, so a second reminder with the same id replaces the first.
 */
package sg.com.brilalor.spservices.receiver

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import sg.com.brilalor.spservices.activity.LaunchActivity

/**
 * Posts a reminder notification that opens the app from its launch screen.
 */
internal object ReminderNotifications {

    fun show(context: Context, channelId: String, id: Int, title: String, text: String) {
        // NEW_TASK is needed because the callers start it from a receiver's context, not an
        // activity.
        val launch = Intent(context, LaunchActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE only exists from API 23; UPDATE_CURRENT lets a reused request code
        // refresh the existing PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, launch, flags))
            .build()
        val manager = NotificationManagerCompat.from(context)
        // When the user has turned notifications off, nothing is posted.
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(id, notification)
            } catch (e: SecurityException) {
                // Without the notification permission the reminder is dropped.
            }
        }
    }
}
