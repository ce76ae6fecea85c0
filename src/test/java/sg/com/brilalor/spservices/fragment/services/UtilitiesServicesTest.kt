package sg.com.brilalor.spservices.fragment.services

import android.os.Looper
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
import sg.com.brilalor.spservices.TestBackend.clickable
import sg.com.brilalor.spservices.TestBackend.shown
import sg.com.brilalor.spservices.activity.UtilitiesServicesActivity
import sg.com.brilalor.spservices.activity.WebViewActivity
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.UtilityApplicationFragment
import stubs.server.Store
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * The utilities services hub: the home tab's "Products and services" shortcut opens
 * UtilitiesServicesActivity on its Application tab, which lists the utilities applications; tapping
 * "Close utilities account" opens its configured page in WebViewActivity.
 */
@RunWith(RobolectricTestRunner::class)
class UtilitiesServicesTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theHomeShortcutOpensTheHubWhoseCloseAccountRowOpensItsPage() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment && it.view != null } })
        val home = TestBackend.visibleFragments(main).first { it is HomeFragment }.requireView()
        val label = main.getString(R.string.label_products_and_services)
        assertTrue("the home tab shows the $label shortcut", TestBackend.waitUntil { shown(home, label) != null })
        clickable(shown(home, label)!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(UtilitiesServicesActivity::class.java.name, intent.component!!.className)

        val hub = Robolectric.buildActivity(UtilitiesServicesActivity::class.java, intent).setup().get()
        val open = hub.getString(R.string.title_opening_utilities_houzz)
        assertTrue("the Application tab lists $open", TestBackend.waitUntil {
            TestBackend.visibleFragments(hub).any { it is UtilityApplicationFragment && it.view != null && shown(it.requireView(), open) != null }
        })
        val rows = TestBackend.texts(TestBackend.visibleFragments(hub).first { it is UtilityApplicationFragment }.requireView())
        assertTrue(rows.containsAll(listOf(hub.getString(R.string.title_closing_utilities), hub.getString(R.string.check_for_an_unplanned_power_outage_subheading))))

        // A user taps the row later than the 250 ms in which the shortcut's debounced click blocks every click.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        while (shadowOf(hub).nextStartedActivity != null) Unit // the hub's own start (its permission request)
        val close = hub.getString(R.string.title_closing_utilities)
        clickable(shown(TestBackend.visibleFragments(hub).first { it is UtilityApplicationFragment }.requireView(), close)!!).performClick()
        assertTrue("tapping $close starts an activity", TestBackend.waitUntil { shadowOf(hub).peekNextStartedActivity() != null })
        val web = shadowOf(hub).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        val url = Store.str(StubServer.store().section("client_config").getAsJsonObject("urls"), "utilities_close_account")
        assertEquals(url, web.getStringExtra("sg.com.brilalor.spservices.Url"))
    }
}
