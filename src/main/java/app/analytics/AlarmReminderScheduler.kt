/*
 * Schedules and cancels two kinds of reminder alarm through AlarmManager, each delivered as a
 * broadcast PendingIntent to its own receiver. Scheduling first ensures a notification channel on
 * Android O and above, then sets an exact RTC_WAKEUP alarm, allowed while idle on M and above.
 * Cancelling rebuilds an equivalent PendingIntent so AlarmManager can match and remove the pending
 * alarm. Churn reminders are keyed by the caller's request code, while every REC reminder uses
 * request code 0, so only one REC alarm can be pending at a time.
 */
package app.analytics

import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.Reminder
import sg.com.brilalor.spservices.receiver.ChurnUserReminderBroadcastReceiver
import sg.com.brilalor.spservices.receiver.RecReminderBroadcastReceiver

/**
 * Implementation of [ReminderScheduler] using Android's AlarmManager
 */
class AlarmReminderScheduler(private val context: Context) : ReminderScheduler {
    /**
     * Nullable: if the service lookup does not yield an AlarmManager, every schedule call silently
     * does nothing.
     */
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    /**
     * Setting an alarm with a PendingIntent equal to one already scheduled replaces that alarm, so
     * reusing a requestCode reschedules rather than adds.
     */
    override fun scheduleReminder(reminder: Reminder, triggerTimeMillis: Long, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = context.getString(R.string.notification_channel_id_reminder)
                // createNotificationChannel with an ID that already exists does not add a
                // duplicate, so calling this on every schedule is harmless.
                createNotificationChannel2(context, channelId)
            }
            // setExactAndAllowWhileIdle lets the alarm fire even while the device is in Doze.
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTimeMillis,
                buildReminderIntent(reminder, requestCode)
            )
        } else {
            // Before M there is no Doze mode, so plain setExact is enough.
            alarmManager?.setExact(
                AlarmManager.RTC_WAKEUP,
                triggerTimeMillis,
                buildReminderIntent(reminder, requestCode)
            )
        }
    }

    /**
     * PendingIntent matching ignores extras, so the reminder may be null here. Only the receiver
     * class, the action and requestCode decide which alarm is cancelled.
     */
    override fun cancelReminder(reminder: Reminder?, requestCode: Int) {
        val pendingIntent = buildReminderIntent(reminder, requestCode)
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(
            pendingIntent
        )
    }

    /**
     * Callers guard this with an O check; the channel name is fixed text and the importance is
     * high.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel2(context: Context, channelId: String) {

        // Create a notification manager object.
        val notificationManager = context.getSystemService(
            NotificationManager::class.java)

        // Create the NotificationChannel with all the parameters.
        val notificationChannel = NotificationChannel(channelId,
            "InAppNotification Channel",
            NotificationManager.IMPORTANCE_HIGH)

        notificationManager?.createNotificationChannel(notificationChannel)
    }

    /**
     * The reminder and the request code travel inside one nested bundle under the
     * extra_reminder_bundle key, not as top-level extras.
     */
    private fun buildReminderIntent(reminder: Reminder?, requestCode: Int): PendingIntent {
        val intent = Intent(context, ChurnUserReminderBroadcastReceiver::class.java)
        intent.setClass(
            context.applicationContext,
            ChurnUserReminderBroadcastReceiver::class.java
        )
        val bundle = Bundle()
        bundle.putParcelable("sg.com.brilalor.spservices.extra_reminder", reminder)
        val requestBundle = Bundle()
        requestBundle.putInt("sg.com.brilalor.spservices.extra_request_code", requestCode)
        bundle.putAll(requestBundle)
        intent.putExtra("sg.com.brilalor.spservices.extra_reminder_bundle", bundle)
        intent.action = "ChurnUserReminderBroadcastReceiver.intent.RECEIVE_LOCAL_NOTIFICATION"
        // On S and above a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE.
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new extras.
        return PendingIntent.getBroadcast(
            context.applicationContext,
            requestCode,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Same flow as scheduleReminder, but it uses the REC channel ID and the REC receiver intent.
     */
    override fun scheduleRecReminder(reminder: Reminder, triggerTimeMillis: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = context.getString(R.string.rec_reminder_channel_id)
                createNotificationChannel2(context, channelId)
            }
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTimeMillis,
                buildRecReminderIntent(reminder)
            )
        } else {
            alarmManager?.setExact(
                AlarmManager.RTC_WAKEUP,
                triggerTimeMillis,
                buildRecReminderIntent(reminder)
            )
        }
    }

    /**
     * The REC intent always uses request code 0, so this cancels whichever REC alarm is pending,
     * whatever reminder is passed.
     */
    override fun cancelRecReminder(reminder: Reminder?) {
        val pendingIntent = buildRecReminderIntent(reminder)
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(
            pendingIntent
        )
    }

    /**
     * On S and above the system decides; a missing AlarmManager yields false. Older versions
     * always return true.
     */
    override fun canScheduleExact(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager?.canScheduleExactAlarms() ?: false
        } else {
            true
        }
    }

    /**
     * Unlike buildReminderIntent, the bundle carries no request code, and the PendingIntent
     * request code is fixed at 0.
     */
    private fun buildRecReminderIntent(reminder: Reminder?): PendingIntent {
        val intent = Intent(context, RecReminderBroadcastReceiver::class.java)
        intent.setClass(
            context.applicationContext,
            RecReminderBroadcastReceiver::class.java
        )
        val bundle = Bundle()
        bundle.putParcelable("sg.com.brilalor.spservices.extra_reminder", reminder)
        intent.putExtra("sg.com.brilalor.spservices.extra_reminder_bundle", bundle)
        intent.action = "RecReminderBroadcastReceiver.intent.RECEIVE_LOCAL_NOTIFICATION"
        return PendingIntent.getBroadcast(
            context.applicationContext,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
