/*
 * When the boot-completed broadcast arrives, asks the injected reminder planner to schedule
 * reminders, passing true; any other action, or a null intent, does nothing.
 */
package sg.com.brilalor.spservices.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import app.analytics.ReminderPlanner

@AndroidEntryPoint
class BootBroadcastReceiver: Hilt_BootBroadcastReceiver() {

    @Inject
    lateinit var reminderPlanner: ReminderPlanner

    override fun onReceive(context: Context, intent: Intent?) {
        // The generated Hilt base injects reminderPlanner here, so this call must come before the
        // planner is used.
        super.onReceive(context, intent)
        if (intent?.action == "android.intent.action.BOOT_COMPLETED") {
            reminderPlanner.scheduleReminders(true)
        }
    }
}
