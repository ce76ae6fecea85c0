/*
 * Each test builds the action with the receiver's own buildNotificationIntent, broadcasts it, and
 * then idles the main looper so the receiver runs before the next started activity is read. The
 * tests differ only in whether a signed-in main screen is opened first, and that decides which
 * path the receiver takes.
 */
package sg.com.brilalor.spservices.receiver

import android.net.Uri
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.activity.ManagePaymentActivity
import sg.com.brilalor.spservices.model.PushNotification

/**
 * A notification's action (the intent buildNotificationIntent makes) delivered to the receiver: with
 * the app on screen its link opens the linked screen, as the deep-link trampoline resolves it; with
 * no screen of the app the launcher starts with the notification's extras.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationActionReceiverTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun anActionOnALinkOpensTheLinkedScreenWhileTheAppRuns() {
        SignedIn.mainActivity()
        val app = RuntimeEnvironment.getApplication()
        // Drops the activities started while signing in, so the next started activity read below
        // is the one the broadcast caused.
        shadowOf(app).clearNextStartedActivities()
        val action = PushNotificationActionReceiver.buildNotificationIntent(app,
            PushNotification(type = "deep_link", autoCancel = true))
            .setData(Uri.parse("https://link.example/payment_methods"))
        app.sendBroadcast(action)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ManagePaymentActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun withNoScreenOfTheAppTheLauncherStartsWithTheNotification() {
        // Only the backend starts and no activity is built, so the receiver finds no screen of the
        // app.
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(PushNotificationActionReceiver.buildNotificationIntent(app,
            PushNotification(type = "bill_due", autoCancel = true)))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, started?.component?.className)
        // The notification's type reaches the launcher as an extra it can read.
        assertEquals("bill_due", started?.getStringExtra(PushNotificationActionReceiver.EXTRA_NOTIFICATION_TYPE))
    }
}
