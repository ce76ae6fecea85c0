package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.analytics.ScreenRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvChargingStateActivity
import stubs.server.StubServer
import java.time.Clock
import java.time.Duration

/**
 * Following a charge: the state screen opens as the confirm screen opens it after a start (status
 * INITIATED and the order id), follows the server's session to "charging", stops it (awaiting
 * unplug while the server has it STOPPED) and ends once the car is unplugged; the session-completed
 * push shows the energy and fee the server computed.
 */
@RunWith(RobolectricTestRunner::class)
class EvChargingStateTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun followsTheSessionStopsItAndShowsTheServersCharge() {
        EvApp.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val orderId = EvApp.startOnServer(SignedIn.BEA, "SG-SMO-E001003")
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.EV_CHARGING_STATE_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.Status", "INITIATED")
            .putExtra("sg.com.brilalor.spservices.OrderId", orderId)
        val activity = Robolectric.buildActivity(EvChargingStateActivity::class.java, intent).setup().get()

        // The activating screen polls the latest session; the server has it charging.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingInProgressFragment } })

        // Half an hour of charging at the charger's 50 kW.
        StubServer.store().setClock(Clock.offset(Clock.systemUTC(), Duration.ofMinutes(30)))
        val stop = activity.findViewById<View>(R.id.buttonStopCharging)!!
        assertTrue(TestBackend.waitUntil { stop.isEnabled })
        stop.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingAwaitingUnplugFragment } })
        assertEquals("STOPPED", EvApp.serverSession(orderId).get("status").asString)
        EvApp.unplug()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingEndedFragment } })
        assertEquals("COMPLETED", EvApp.serverSession(orderId).get("status").asString)
    }

    @Test
    fun theSessionCompletedPushOpensTheEndedScreenWithTheServersCharge() {
        EvApp.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val orderId = EvApp.startOnServer(SignedIn.BEA, "SG-SMO-E002001")
        StubServer.store().setClock(Clock.offset(Clock.systemUTC(), Duration.ofMinutes(20)))
        EvApp.stopOnServer(SignedIn.BEA, orderId)
        EvApp.unplug()
        // What the charge-session push opens (NotificationTrampolinesActivity).
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.EV_CHARGING_STATE_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.Status", "COMPLETED")
            .putExtra("sg.com.brilalor.spservices.OrderId", orderId)
        val activity = Robolectric.buildActivity(EvChargingStateActivity::class.java, intent).setup().get()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingEndedFragment } })
        val amount = activity.findViewById<TextView>(R.id.textViewChargedAmt)!!
        val session = EvApp.serverSession(orderId)
        assertTrue(TestBackend.waitUntil { amount.text.toString() == session.get("kwh").asString })
        assertEquals("$" + session.get("total_cost").asString, activity.findViewById<TextView>(R.id.textViewFee)!!.text.toString())
    }
}
