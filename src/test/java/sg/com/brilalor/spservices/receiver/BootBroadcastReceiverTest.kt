package sg.com.brilalor.spservices.receiver

import android.app.AlarmManager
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
import sg.com.brilalor.spservices.TestBackend
import java.util.concurrent.TimeUnit

/**
 * The device's start (BOOT_COMPLETED) sets the green-credits reminder's alarm again, about three
 * months ahead, since alarms do not outlive a restart.
 */
@RunWith(RobolectricTestRunner::class)
class BootBroadcastReceiverTest {

    /** The reminder count is kept in the app's encrypted store, which needs the keystore stand-in the backend sets up. */
    @Before
    fun startServer() = TestBackend.start()

    @After
    fun stopServer() = TestBackend.stop()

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
