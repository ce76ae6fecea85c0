/*
 * Drives the communication-preference screen under Robolectric against the stub server, and each
 * test signs in first. Rows are found by their title text. withText searches a view tree
 * depth-first, and row keeps the first RecyclerView child that holds the title. Only rows that are
 * laid out can be found, which is why the tall screen qualifier is set. Every check that depends
 * on server replies or fragment transactions is polled through TestBackend.waitUntil instead of
 * asserted at once.
 */
package sg.com.brilalor.spservices.fragment.notification

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.CommunicationPreferenceActivity
import sg.com.brilalor.spservices.fragment.EnableNotificationFragment
import sg.com.brilalor.spservices.fragment.NotificationSettingsFragment
import sg.com.brilalor.spservices.fragment.ProfileFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * Notification settings: from the profile tab's settings row the user opens the notification
 * settings, sees the flags the stub server holds for them, turns one off and goes back; the server
 * then holds the new value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every settings row on screen
class NotificationSettingsTest {

    @After
    fun stopServer() = TestBackend.stop()

    /**
     * Depth-first search for the first TextView whose whole text equals text; a partial match
     * doesn't count, and any other leaf view gives null.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** The settings row whose title is [title]. */
    private fun row(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { withText(it, title) != null }

    @Test
    fun theSettingsRowShowsTheServersFlagsAndKeepsAChange() {
        val main = SignedIn.mainActivity().get()
        // Setting selectedItemId goes through the navigation's item-selected path, as a tap would,
        // so MainActivity swaps in the profile tab itself.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment } })
        val tab = TestBackend.visibleFragments(main).first { it is ProfileFragment }
        val profileSettings = tab.requireView().findViewById<RecyclerView>(R.id.recyclerViewProfileSetting)!!
        val title = main.getString(R.string.profile_communication_preferences)
        // The settings rows fill in asynchronously, so the row is awaited before it is clicked.
        assertTrue(TestBackend.waitUntil { row(profileSettings, title) != null })
        row(profileSettings, title)!!.performClick()

        val started = mutableListOf<Intent>()
        val name = CommunicationPreferenceActivity::class.java.name
        assertTrue("the settings screen is started", TestBackend.waitUntil {
            // nextStartedActivity returns null once its queue is empty, so generateSequence drains
            // every intent started so far into started. Because started keeps them across polls,
            // an unrelated start that comes first cannot hide the settings intent.
            generateSequence { shadowOf(main).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == name }
        })
        // Robolectric only records started intents, so the settings screen is built here from that
        // same intent.
        val controller = Robolectric.buildActivity(CommunicationPreferenceActivity::class.java, started.first { it.component?.className == name }).setup()
        val screen = controller.get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is NotificationSettingsFragment } })
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewNotificationSettings)!!
        // The message gives the adapter's item count beside the laid-out child count, telling a
        // row missing from the data apart from one not laid out.
        assertTrue("rows: ${list.adapter?.itemCount}, shown ${list.childCount}", TestBackend.waitUntil { row(list, "Promotions") != null && row(list, "Utilities bill") != null })

        // data.json: promotions turned off by this user, bills on by default
        assertFalse(row(list, "Promotions")!!.findViewById<SwitchCompat>(R.id.switchPush)!!.isChecked)
        val bills = row(list, "Utilities bill")!!
        assertTrue(bills.findViewById<SwitchCompat>(R.id.switchPush)!!.isChecked)
        assertEquals(View.GONE, row(list, "GreenUP")!!.findViewById<View>(R.id.layoutSms)!!.visibility)

        // The push layout is clicked, not the switch. The server is checked only after back is
        // pressed, so the change must survive leaving the screen.
        bills.findViewById<View>(R.id.layoutPush)!!.performClick()
        screen.onBackPressed()

        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        assertTrue("the server keeps bills' push off", TestBackend.waitUntil {
            // Walks notification_settings, then users, then the user's id, then utilities_bill;
            // the poll keeps going while saved is null. push_enabled is read with true as its
            // fallback, so only a stored false passes.
            val saved = Store.obj(Store.obj(Store.obj(StubServer.store().section("notification_settings"), "users"), userId), "utilities_bill")
            saved != null && !Store.bool(saved, "push_enabled", true)
        })
    }

    @Test
    fun withNotificationsOffItAsksToTurnThemOnAndShowsPushOff() {
        SignedIn.start()
        val app = RuntimeEnvironment.getApplication()
        // Switching the app's notifications off in the shadow NotificationManager before the
        // screen is built is what the test expects to bring up EnableNotificationFragment and its
        // card.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val intent = Intent().setClassName(app, CommunicationPreferenceActivity::class.java.name)
        val screen = Robolectric.buildActivity(CommunicationPreferenceActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is EnableNotificationFragment } })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cardNotificationEnable)!!.visibility)

        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewNotificationSettings)!!
        assertTrue(TestBackend.waitUntil { row(list, "Utilities bill") != null })
        // on at the server, shown off while the app may not notify
        assertFalse(row(list, "Utilities bill")!!.findViewById<SwitchCompat>(R.id.switchPush)!!.isChecked)

        screen.findViewById<View>(R.id.buttonEnable)!!.performClick()
        // The started intent is only recorded, so the test checks its action rather than any
        // settings screen that would open.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }

    /** With notifications off, the user leaves the screen for another app and comes back: the card asks once. */
    @Test
    fun withNotificationsOffComingBackKeepsOneAskToTurnThemOn() {
        SignedIn.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val intent = Intent().setClassName(app, CommunicationPreferenceActivity::class.java.name)
        val controller = Robolectric.buildActivity(CommunicationPreferenceActivity::class.java, intent).setup()
        val screen = controller.get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is EnableNotificationFragment } })

        // Two full trips to the background and back; if a resume added the ask again, the count
        // below would exceed one.
        repeat(2) { controller.pause().stop().start().resume() }
        // Gives any fragment work begun by the resumes time to run before the count.
        TestBackend.waitUntil(300)

        assertEquals(1, TestBackend.visibleFragments(screen).count { it is EnableNotificationFragment })
    }
}
