package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenRoutes
import app.util.DateTextUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvUsageActivity
import stubs.server.StubServer
import java.time.Clock
import java.time.Duration

/**
 * The charging history lists a session charged on the server: its month, day, charger, place and
 * energy, and the row opens that session's receipt. The history is opened as the app opens it: the
 * `ev/usage` link opens the EV usage screen, whose charging record card's "see all" opens it.
 */
@RunWith(RobolectricTestRunner::class)
class EvChargeHistoryTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The usage screen that the `ev/usage` link opens, once its charging record card is shown. */
    private fun usage(): Activity {
        val links = SignedIn.main().get().deepLinkManager
        val page = links.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ev/usage"))).last()
        assertEquals(EvUsageActivity::class.java.name, page.component!!.className)
        return Robolectric.buildActivity(EvUsageActivity::class.java, page).setup().get()
    }

    /** Waits for [text] on the usage list, scrolled to [end] (or its top): the list may be longer than the screen. */
    private fun usageShows(activity: Activity, text: String, end: Boolean): TextView? {
        TestBackend.waitUntil {
            views(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull()
                ?.let { it.scrollToPosition(if (end) (it.adapter?.itemCount ?: 1) - 1 else 0) }
            shownTexts(activity).any { it.text.toString() == text }
        }
        return shownTexts(activity).firstOrNull { it.text.toString() == text }
    }

    /** The history, opened with the usage screen's "see all" under its charging record card. */
    private fun historyFromUsage(activity: Activity = usage()): Activity {
        usageShows(activity, activity.getString(R.string.ev_usage_see_all), true)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvChargeHistoryFragment } })
        return activity
    }

    /** The history screen's list (the usage screen's lists may still be in the window under it). */
    private fun historyList(activity: Activity): RecyclerView =
        (TestBackend.visibleFragments(activity).first { it is EvChargeHistoryFragment }.view as View)
            .let { views(it) }.filterIsInstance<RecyclerView>().first()

    /** A tap once the app's click debounce (250 ms after any tap, here "see all") has passed. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        view.performClick()
    }

    private fun shownTexts(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { it as TextView }

    @Test
    fun aChargedSessionIsListedAndOpensItsReceipt() {
        EvApp.start()
        val orderId = EvApp.startOnServer(SignedIn.EMAIL, "SG-SMO-E001003")
        StubServer.store().setClock(Clock.offset(Clock.systemUTC(), Duration.ofMinutes(45)))
        EvApp.stopOnServer(SignedIn.EMAIL, orderId)
        EvApp.unplug()
        // Without a subscription, the usage screen offers the plan the user may sign up for.
        val activity = usage()
        assertTrue(usageShows(activity, activity.getString(R.string.ev_whitelisted_banner_title, "EV Home 100"), false) != null)
        historyFromUsage(activity)

        val session = EvApp.serverSession(orderId)
        val started = session.get("start_at").asString
        assertTrue(TestBackend.waitUntil { shownTexts(activity).any { it.text.toString() == DateTextUtils.formatDate(started, "MMM yyyy") } })
        // The list scrolls sideways (one row at a time): the month's header, then its session.
        historyList(activity).scrollToPosition(1)
        val expected = listOf(DateTextUtils.formatDate(started, "dd MMM"),
            "DC50", "Marina Square Carpark", session.get("kwh").asString + " kWh")
        assertTrue(TestBackend.waitUntil { shownTexts(activity).map { it.text.toString() }.containsAll(expected) })

        tap(shownTexts(activity).first { it.text.toString() == "Marina Square Carpark" }.let { it.parent.parent as View })

        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        val receipt = opened.firstOrNull { it.component?.className == ScreenRoutes.EV_CHARGING_RECEIPT_ACTIVITY }
        assertEquals("opened: $opened", orderId, receipt?.getStringExtra("sg.com.brilalor.spservices.OrderId"))
    }

    /** A page holds ten sessions; a full page offers the next, which is added under it. */
    @Test
    fun aFullPageLoadsTheNextOne() {
        EvApp.start()
        val orders = (1..11).map {
            EvApp.startOnServer(SignedIn.EMAIL, "SG-SMO-E001003").also { o -> EvApp.stopOnServer(SignedIn.EMAIL, o); EvApp.unplug() }
        }
        val activity = historyFromUsage()
        fun list() = historyList(activity)

        // The month header and ten sessions; the last one offers more.
        assertTrue(TestBackend.waitUntil { list().adapter?.itemCount == 11 })
        list().scrollToPosition(10)
        val more = activity.getString(R.string.ev_charging_history_load_more)
        assertTrue(TestBackend.waitUntil { shownTexts(activity).any { it.text.toString() == more } })
        tap(shownTexts(activity).first { it.text.toString() == more })

        assertTrue(TestBackend.waitUntil { list().adapter?.itemCount == 12 })
        list().scrollToPosition(11)
        assertTrue(TestBackend.waitUntil(1_000) { shownTexts(activity).none { it.text.toString() == more } })
    }
}
