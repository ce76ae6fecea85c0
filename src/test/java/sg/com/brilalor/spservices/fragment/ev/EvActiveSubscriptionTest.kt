/*
 * Tests that, with charge_history_v2_min_version removed from the stub's eva_config, tapping the
 * usage view on the charging points list opens EvActiveSubscriptionFragment with the subscribed
 * plan. Location permissions are granted and the config is edited at launcher start. A PLAN-EV-100
 * subscription is then posted to the stub, and the list's view model status is polled until it
 * reads ACTIVE before the tap.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.Manifest
import android.os.Looper
import android.view.View
import org.junit.After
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
import sg.com.brilalor.spservices.activity.EvChargingPointsActivity
import stubs.server.StubServer
import java.time.Duration

/**
 * Without the EV usage screen (charge history V2 off in the server's EV config), a subscriber's
 * status card on the charging points list opens the active subscription
 * (EvActiveSubscriptionFragment): the server's plan and the credits left of its quota.
 */
@RunWith(RobolectricTestRunner::class)
class EvActiveSubscriptionTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theStatusCardOpensThePlanAndItsQuota() {
        // Both location permissions are granted on the shadow application before any activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        SignedIn.startFromLauncher {
            // The key is removed rather than changed, and this is what turns the V2 charge history
            // off for this test.
            StubServer.store().section("client_config").getAsJsonObject("eva_config").remove("charge_history_v2_min_version")
        }
        EvApp.subscribeOnServer(SignedIn.EMAIL, "PLAN-EV-100")
        val ev = Robolectric.buildActivity(EvChargingPointsActivity::class.java, SignedIn.homeShortcut(R.string.label_ev_charging_points)).setup().get()
        // This is a lambda, so each poll reads the fragment again. The safe cast yields null while
        // no list fragment is visible.
        val list = { TestBackend.visibleFragments(ev).firstOrNull { it is EvChargingPointListFragmentV2 } as EvChargingPointListFragmentV2? }
        assertTrue(TestBackend.waitUntil { list()?.viewModel?.status?.value?.status == "ACTIVE" })

        // The main looper is advanced 300 ms, past the 250 ms click debounce that
        // EvChargeHistoryTest's tap describes, before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        ev.findViewById<View>(R.id.usageView)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(ev).any { it is EvActiveSubscriptionFragment && it.view != null } })
        val details = { TestBackend.texts(TestBackend.visibleFragments(ev).first { it is EvActiveSubscriptionFragment }.requireView()) }
        assertTrue(TestBackend.waitUntil { "EV Home 100" in details() })
        // Only the "/100 kWh" suffix, the plan's quota, is fixed, because the part before it is
        // not asserted. On failure, the message prints the whole text list.
        assertTrue(details().toString(), details().any { it.endsWith("/100 kWh") })
    }
}
