package sg.com.brilalor.spservices.fragment.notification

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.analytics.ScreenRoutes
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.activity.NotificationTrampolinesActivity
import sg.com.brilalor.spservices.model.Notification
import sg.com.brilalor.spservices.model.PushNotification
import sg.com.brilalor.spservices.service.PushNotificationService
import stubs.server.Store
import stubs.server.StubServer

/**
 * A tap on a system push: the intent that the app builds for the push
 * (NotificationTrampolinesActivity.createNotificationIntent) opens the trampoline, which marks the
 * notification read on the server and opens the app. A campaign link opens the campaign from its
 * link (here its GreenUP quest); the Flexigo link opens the Flexigo site in the web view with the
 * session token that the server signed for the user. The app's push service posts a push as that
 * notification and registers a new token with the server.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPushTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aReadingReminderPushTapMarksItReadAndOpensTheApp() {
        SignedIn.startFromLauncher()
        val store = StubServer.store()
        val user = Store.str(store.userByEmail(SignedIn.EMAIL), "id")
        store.section("session").getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"user": "$user", "id": "N-SMRD-PUSH", "type": "smrd_3d", "date": "2026-12-05T08:00:00Z",
            "body": "Submit your meter reading within the next 3 days.", "read": false, "data": {}}"""))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()

        // The tap starts the trampoline as the root of a new task (no screen of the app under it).
        val push = PushNotification(id = "N-SMRD-PUSH", type = "smrd_3d", autoCancel = true)
        val trampoline = Robolectric.buildActivity(
            NotificationTrampolinesActivity::class.java,
            NotificationTrampolinesActivity.createNotificationIntent(app, push)
        ).setup().get()

        assertTrue(TestBackend.waitUntil { trampoline.isFinishing })
        val onServer = store.section("session").getAsJsonArray("notifications")
            .map { it.asJsonObject }.first { Store.str(it, "id") == "N-SMRD-PUSH" }
        assertTrue(Store.bool(onServer, "read", false))
        // The app opens from its launcher with the push's type and the notification link.
        val started = shadowOf(trampoline).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, started?.component?.className)
        assertEquals("https://contents.app.example/notification", started?.dataString)
        assertEquals("smrd_3d", started?.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationType"))
    }

    @Test
    fun aCampaignPushTapOpensTheCampaignsQuest() {
        val started = tap("https://contents.app.example/greenup/campaign/id?id=A-LINK-UTILITIES")
        assertEquals(ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY, started.component?.className)
        assertEquals("A-LINK-UTILITIES", started.getStringExtra("sg.com.brilalor.spservices.QuestID"))
    }

    @Test
    fun aFlexigoPushTapOpensTheSiteWithTheUsersSignedSession() {
        val started = tap("https://contents.provider.example/flexigo")
        assertEquals(ScreenRoutes.WEB_VIEW_ACTIVITY, started.component?.className)
        val site = Uri.parse(started.getStringExtra("sg.com.brilalor.spservices.Url"))
        assertEquals("/flexigo", site.path)
        val claims = JsonParser.parseString(String(Base64.decode(
            site.getQueryParameter("session_id")!!.split(".")[1], Base64.URL_SAFE))).asJsonObject
        assertEquals(Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"), Store.str(claims, "sub"))
        assertEquals("flexigo.sg", Store.str(claims, "aud"))
    }

    /** With the app open, the push that a premise's pledge cycle has ended opens that premise's pledge status. */
    @Test
    fun aPledgeCycleCompletedPushTapWithTheAppOpenOpensThePledgeStatus() {
        val push = PushNotification(id = "N-PUSH-OPEN", type = "pledge_cycle_completed", autoCancel = true,
            data = Notification.NotificationData(premisesId = "P-3001002"))
        val started = tapWithTheAppOpen(push) { it.component?.className == ScreenRoutes.PLEDGING_STATUS_ACTIVITY }
        assertEquals("P-3001002", started?.getStringExtra("sg.com.brilalor.spservices.PremiseId"))
    }

    /**
     * Signs in from the launcher; the server holds the user's notification of [push]; with the app's
     * screens under it (not the task's root) the trampoline handles the tap: the first started screen that [match] takes.
     */
    private fun tapWithTheAppOpen(push: PushNotification, match: (Intent) -> Boolean): Intent? {
        SignedIn.startFromLauncher()
        val store = StubServer.store()
        store.section("session").getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"user": "${Store.str(store.userByEmail(SignedIn.EMAIL), "id")}", "id": "${push.id}", "type": "${push.type}",
            "date": "2026-12-05T08:00:00Z", "body": "A push.", "read": false, "data": {}}"""))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        val controller = Robolectric.buildActivity(NotificationTrampolinesActivity::class.java,
            NotificationTrampolinesActivity.createNotificationIntent(app, push))
        shadowOf(controller.get()).setIsTaskRoot(false)
        val trampoline = controller.setup().get()
        var started: Intent? = null
        TestBackend.waitUntil {
            started = shadowOf(trampoline).nextStartedActivity?.takeIf(match) ?: started
            started != null
        }
        return started
    }

    /** With the app's screens under the trampoline (not a task of its own), a tap opens the screen of its type. */
    @Test
    fun withTheAppOpenATapOpensTheScreenOfItsType() {
        SignedIn.startFromLauncher()
        val app = RuntimeEnvironment.getApplication()
        fun tapOverTheApp(type: String): Intent {
            val controller = Robolectric.buildActivity(NotificationTrampolinesActivity::class.java,
                NotificationTrampolinesActivity.createNotificationIntent(app, PushNotification(type = type, autoCancel = true)))
            shadowOf(controller.get()).setIsTaskRoot(false)
            val trampoline = controller.setup().get()
            assertTrue(type, TestBackend.waitUntil { trampoline.isFinishing })
            return shadowOf(trampoline).nextStartedActivity
        }
        fun tab(type: String) = tapOverTheApp(type).let { it.component?.className to it.getIntExtra("sg.com.brilalor.spservices.StartTab", 0) }

        assertEquals(ScreenRoutes.MAIN_ACTIVITY to R.id.action_bill, tab("bill_due"))
        assertEquals(ScreenRoutes.MAIN_ACTIVITY to R.id.action_notification, tab("smrd_7d"))
        assertEquals(ScreenRoutes.MAIN_ACTIVITY to R.id.action_home, tab("churn_user"))
        assertEquals(ScreenRoutes.MANAGE_PAYMENT_ACTIVITY, tapOverTheApp("payment_card_expiring").component?.className)
        assertEquals(ScreenRoutes.METER_READING_ACTIVITY, tapOverTheApp("smrd_1d").component?.className)
        // A payment update without its order has no receipt to show: the notification tab.
        assertEquals(ScreenRoutes.MAIN_ACTIVITY to R.id.action_notification, tab("payment_status_updated"))
    }

    /**
     * A bill-due push handed to the app's push service posts a notification; its tap, with the app's
     * screens under the trampoline, opens the bill tab.
     */
    @Test
    fun aBillDuePushPostsANotificationWhoseTapWithTheAppOpenOpensTheBillTab() {
        SignedIn.startFromLauncher()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("push@stub").setData(mapOf(
            "type" to "bill_due", "title" to "Bill due", "body" to "Your bill is due in 3 days.")).build())

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your bill is due in 3 days.", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        val controller = Robolectric.buildActivity(NotificationTrampolinesActivity::class.java,
            shadowOf(posted.contentIntent).savedIntent)
        shadowOf(controller.get()).setIsTaskRoot(false)
        val trampoline = controller.setup().get()
        assertTrue(TestBackend.waitUntil { trampoline.isFinishing })
        val started = shadowOf(trampoline).nextStartedActivity
        assertEquals(ScreenRoutes.MAIN_ACTIVITY, started.component?.className)
        assertEquals(R.id.action_bill, started.getIntExtra("sg.com.brilalor.spservices.StartTab", 0))
    }

    /** A new push token is registered with the server for the signed-in user; logging out removes it. */
    @Test
    fun aNewTokenIsRegisteredWithTheServerAndLogOutRemovesIt() {
        val (main, profile) = SignedIn.profileTab()
        val store = StubServer.store()
        val user = Store.str(store.userByEmail(SignedIn.EMAIL), "id")
        fun registered() = store.section("session").getAsJsonArray("push_registrations")?.map { it.asJsonObject }
            ?.any { Store.str(it, "user") == user && Store.str(it, "token") == "TOKEN-NEW" } == true

        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("TOKEN-NEW")
        assertTrue(TestBackend.waitUntil { registered() })

        TestBackend.clickable(TestBackend.shown(profile.requireView(), main.getString(R.string.profile_log_out))!!).performClick()
        assertTrue(TestBackend.waitUntil { !registered() })
    }

    /** Signs in from the launcher, taps a push that carries [url]; the screen the trampoline started last. */
    private fun tap(url: String): Intent {
        SignedIn.startFromLauncher()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        val push = PushNotification(id = "N-LINK-PUSH", type = "deep_link", autoCancel = true,
            data = Notification.NotificationData(url = url))
        val trampoline = Robolectric.buildActivity(
            NotificationTrampolinesActivity::class.java,
            NotificationTrampolinesActivity.createNotificationIntent(app, push)
        ).setup().get()
        assertTrue(TestBackend.waitUntil { trampoline.isFinishing })
        return shadowOf(trampoline).nextStartedActivity
    }
}
