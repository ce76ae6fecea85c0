package sg.com.brilalor.spservices.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import java.util.concurrent.TimeUnit

/**
 * The device's start (BOOT_COMPLETED) sets the green-credits reminder's alarm again, about three
 * months ahead, since alarms do not outlive a restart; when an alarm goes off (the green-credits one,
 * or the come-back reminder that the app's start sets) its receiver shows the reminder.
 */
@RunWith(RobolectricTestRunner::class)
class BootBroadcastReceiverTest {

    /** The reminder count is kept in the app's encrypted store, which needs the keystore stand-in the backend sets up. */
    @Before
    fun startServer() = TestBackend.start()

    @After
    fun stopServer() = TestBackend.stop()

    /** The device restarts: the alarm set then. */
    private fun restart(): ShadowAlarmManager.ScheduledAlarm? {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()
    }

    @Test
    fun aRestartSchedulesTheReminderAgain() {
        val alarm = restart()
        assertEquals(RecReminderBroadcastReceiver::class.java.name, shadowOf(alarm!!.operation).savedIntent.component?.className)
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > TimeUnit.DAYS.toMillis(80))
    }

    /** Lets [alarm] go off now and returns the titles of the notifications on show. */
    private fun goOff(alarm: ShadowAlarmManager.ScheduledAlarm): List<String> {
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        return shadowOf(manager).allNotifications.map { shadowOf(it).contentTitle.toString() }
    }

    @Test
    fun theGreenCreditsAlarmShowsItsReminder() {
        val title = RuntimeEnvironment.getApplication().getString(R.string.rec_reminder_title)
        assertEquals(listOf(title), goOff(restart()!!))
    }

    @Test
    fun theAppsStartSetsTheComeBackReminderThatShowsWhenItGoesOff() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        SignedIn.startFromLauncher()
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == ChurnUserReminderBroadcastReceiver::class.java.name }
        assertEquals(2, alarms.size)
        assertEquals(listOf(app.getString(R.string.churn_reminder_title)), goOff(alarms.minBy { it.triggerAtTime }))
    }
}
