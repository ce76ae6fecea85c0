/*
 * Drives the idle fee announcement end to end under Robolectric. The stub server's eva_config is
 * edited during the signed-in launch, and then the charging points activity is built twice from
 * the same home shortcut intent. The first build must show the announcement with the server's
 * start date, and its button must lead on to the charger list. The second build must go straight
 * to the list, so the app's record that the announcement was seen has to outlive the first
 * activity.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvChargingPointsActivity
import stubs.server.StubServer
import java.time.Duration

/**
 * With the idle fee on in the server's EV config (idle_fee_min_version), home's "EV charging" shortcut
 * first shows the idle fee announcement, with the start date the server names; "View chargers" goes
 * on to the charging points, and the next visit goes straight to them.
 */
@RunWith(RobolectricTestRunner::class)
class EvIdleFeeAnnouncementTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theIdleFeeIsAnnouncedOnceBeforeTheChargers() {
        SignedIn.startFromLauncher {
            // These edits run as part of the signed-in launch, so the EV config the app reads
            // already carries the idle fee settings.
            StubServer.store().section("client_config").getAsJsonObject("eva_config").apply {
                addProperty("idle_fee_min_version", "14.0.0")
                addProperty("idle_fee_start_date", "1 July 2025")
            }
        }
        val intent = SignedIn.homeShortcut(R.string.label_ev_charging_points)
        val ev = Robolectric.buildActivity(EvChargingPointsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(ev).any { it is EvIdleFeeAnnouncementFragment && it.view != null } })
        val announcement = TestBackend.visibleFragments(ev).first { it is EvIdleFeeAnnouncementFragment }.requireView()
        // The expected text is formatted with the same date given to the server, so the date shown
        // must come from the config.
        assertTrue(TestBackend.texts(announcement).contains(ev.getString(R.string.ev_idle_fee_definition, "1 July 2025")))

        // Advancing the main looper 300 ms lets the app's click debounce pass, so the click is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        announcement.findViewById<View>(R.id.viewChargersCta)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(ev).any { it is EvChargingPointListFragmentV2 } })

        // The same intent and no new config: only the app's own record of the earlier visit can
        // skip the announcement here.
        val again = Robolectric.buildActivity(EvChargingPointsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(again).any { it is EvChargingPointListFragmentV2 } })
        assertFalse(TestBackend.visibleFragments(again).any { it is EvIdleFeeAnnouncementFragment })
    }
}
