package sg.com.brilalor.spservices.receiver

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.concurrent.TimeUnit

/**
 * The device's start (BOOT_COMPLETED) sets the green-credits reminder's alarm again, about three
 * months ahead, since alarms do not outlive a restart.
 */
@RunWith(RobolectricTestRunner::class)
class BootBroadcastReceiverTest {

    @Test
    fun aRestartSchedulesTheReminderAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()
        assertEquals(RecReminderBroadcastReceiver::class.java.name, shadowOf(alarm!!.operation).savedIntent.component?.className)
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > TimeUnit.DAYS.toMillis(80))
    }
}
