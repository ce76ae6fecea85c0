package sg.com.brilalor.spservices.fragment.notification

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.ELettersFragment
import sg.com.brilalor.spservices.fragment.NotificationFragment
import sg.com.brilalor.spservices.fragment.NotificationLinkAccountFragment
import sg.com.brilalor.spservices.fragment.NotificationNotLoginFragment
import sg.com.brilalor.spservices.fragment.NotificationTabFragment
import sg.com.brilalor.spservices.fragment.TasksFragment
import sg.com.brilalor.spservices.fragment.ambi.NotificationSelectionDialogFragment
import sg.com.brilalor.spservices.fragment.webview.SecureWebViewFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The notification tab of MainActivity (messages, tasks, e-letters): signed in as the stub
 * server's user, the user opens the tab and uses its pages; what they show and what the server
 * holds afterwards come from stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTabTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The signed-in user's notifications as the server holds them. */
    private fun notificationsOnServer(): List<JsonObject> {
        val user = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        return StubServer.store().section("session").getAsJsonArray("notifications")
            .map { it.asJsonObject }.filter { Store.str(it, "user") == user }
    }

    private inline fun <reified T : Fragment> shown(main: Activity): T {
        assertTrue("${T::class.simpleName} is shown",
            TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is T && it.view != null } })
        return TestBackend.visibleFragments(main).first { it is T && it.view != null } as T
    }

    /**
     * The app from its launcher: the client config loads and the user accepts the terms (the
     * tasks and the e-letters page read both), then signs in; MainActivity set up.
     */
    private fun launchedApp(): MainActivity {
        SignedIn.startFromLauncher()
        return SignedIn.main().get()
    }

    /** Opens the notification tab of [main] and, when [page] is set, that page of it. */
    private fun openTab(main: MainActivity = SignedIn.mainActivity().get(), page: Int = 0): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_notification
        val tab = shown<NotificationTabFragment>(main)
        if (page > 0) tab.requireView().findViewById<TabLayout>(R.id.tabNavigator)!!.getTabAt(page)!!.select()
        return main
    }

    @Test
    fun messagesShowTheServersMessagesAndOpeningOneMarksItRead() {
        val main = openTab()
        val unread = notificationsOnServer().first { !Store.bool(it, "read", false) }
        val list = shown<NotificationFragment>(main).requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewNotifications)!!
        assertTrue(TestBackend.waitUntil { texts(list).contains(Store.str(unread, "body")) })

        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains(Store.str(unread, "body")) }
        row.performClick()

        assertTrue("the server holds ${Store.str(unread, "id")} as read", TestBackend.waitUntil {
            notificationsOnServer().first { Store.str(it, "id") == Store.str(unread, "id") }.let { Store.bool(it, "read", false) }
        })
    }

    @Test
    fun markAllReadFromTheManageMenuMarksEveryMessageReadOnTheServer() {
        val main = openTab()
        shown<NotificationFragment>(main)
        assertTrue(notificationsOnServer().any { !Store.bool(it, "read", false) })

        shadowOf(main).clickMenuItem(1)
        val dialog = shown<NotificationSelectionDialogFragment>(main)
        dialog.requireView().findViewById<TextView>(R.id.textMarkAllRead)!!.performClick()

        assertTrue(TestBackend.waitUntil { notificationsOnServer().all { Store.bool(it, "read", false) } })
    }

    @Test
    fun tasksPageShowsTheTaskForTheBillOwedOnTheServer() {
        val main = openTab(launchedApp(), page = 1)
        val tasks = shown<TasksFragment>(main).requireView().findViewById<RecyclerView>(R.id.recyclerViewTasks)!!
        val billTask = main.getString(R.string.pending_quest_link_iras_title)
        assertTrue("the tasks show $billTask", TestBackend.waitUntil { texts(tasks).contains(billTask) })
    }

    @Test
    fun eLettersPageOpensTheLettersPageThatTheServerConfigNames() {
        val main = openTab(launchedApp(), page = 2)
        shown<ELettersFragment>(main)
        val web = shown<SecureWebViewFragment>(main).requireView().findViewById<WebView>(R.id.webView)!!
        val url = Store.str(StubServer.store().section("client_config").getAsJsonObject("urls"), "e_letters")
        assertTrue(TestBackend.waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    /** A user without a utilities account (no uportal scope) is asked on the e-letters page to link one. */
    @Test
    fun eLettersAskAUserWithoutAUtilitiesAccountToLinkOne() {
        SignedIn.startFromLauncher { StubServer.store().userByEmail(SignedIn.EMAIL).add("scopes", JsonParser.parseString("""["me"]""")) }
        val main = openTab(SignedIn.main().get(), page = 2)
        shown<ELettersFragment>(main)
        shown<NotificationLinkAccountFragment>(main)
    }

    /** Before anyone signs in, the e-letters page asks the user to log in. */
    @Test
    fun eLettersAskASignedOutUserToLogIn() {
        TestBackend.start()
        val main = openTab(SignedIn.main().get(), page = 2)
        shown<ELettersFragment>(main)
        shown<NotificationNotLoginFragment>(main)
    }

    /** A signed-out user who leaves the app and comes back to the e-letters page finds the log-in ask once. */
    @Test
    fun eLettersAskASignedOutUserToLogInOnceAfterComingBack() {
        TestBackend.start()
        val controller = SignedIn.main()
        val main = openTab(controller.get(), page = 2)
        val letters = shown<ELettersFragment>(main)
        shown<NotificationNotLoginFragment>(main)

        repeat(2) { controller.pause().stop().start().resume() }
        TestBackend.waitUntil(300)

        assertEquals(1, letters.childFragmentManager.backStackEntryCount)
        assertEquals(1, letters.childFragmentManager.fragments.count { it is NotificationNotLoginFragment })
    }

    /** A user whose change of e-mail waits for verification is asked on the tasks page to verify the e-mail. */
    @Test
    fun tasksPageAsksAUserWithAPendingEmailChangeToVerifyTheEmail() {
        SignedIn.startFromLauncher { StubServer.store().userByEmail(SignedIn.EMAIL).addProperty("temp_new_email", "new.mail@example.com") }
        val main = openTab(SignedIn.main().get(), page = 1)
        val tasks = shown<TasksFragment>(main).requireView().findViewById<RecyclerView>(R.id.recyclerViewTasks)!!
        val verifyTask = main.getString(R.string.verify_email_reminder_dialog_title)
        assertTrue("the tasks show $verifyTask", TestBackend.waitUntil { texts(tasks).contains(verifyTask) })
    }
}
