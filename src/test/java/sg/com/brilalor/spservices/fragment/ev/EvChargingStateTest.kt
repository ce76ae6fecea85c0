package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.analytics.ScreenRoutes
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Clock
import java.time.Duration
import java.time.Instant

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

    /** Starts a charge on [evseUid] for [email] on the server, as the confirm screen's start call does. */
    private fun startOnServer(email: String, evseUid: String): String =
        post(email, "/eva/v1/charging-sessions/start", """{"evse_uid":"$evseUid","card_token":"CARD-0001"}""")
            .get("order_id").asString

    /** Stops [orderId] on the server, as a stop from elsewhere (the charger, another device) does. */
    private fun stopOnServer(email: String, orderId: String) {
        post(email, "/eva/v1/charging-sessions/stop", """{"order_id":"$orderId"}""")
    }

    private fun post(email: String, path: String, json: String): JsonObject {
        val store = StubServer.store()
        val token = store.sessions.issue(store.userByEmail(email), "openid me:eva", null, null, null, null)
            .get("access_token").asString
        val connection = URL(StubServer.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** The car is unplugged: the server's clock passes its unplug delay after the stop. */
    private fun unplug() {
        val delay = StubServer.store().section("ev").get("unplug_after_seconds").asLong
        val unplugged = StubServer.store().now().plusSeconds(delay)
        StubServer.store().setClock(Clock.offset(Clock.systemUTC(), Duration.between(Instant.now(), unplugged)))
    }

    private fun serverSession(orderId: String): JsonObject =
        StubServer.store().section("ev").getAsJsonArray("sessions").map { it.asJsonObject }
            .first { it.get("order_id").asString == orderId }

    @Test
    fun followsTheSessionStopsItAndShowsTheServersCharge() {
        EvApp.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val orderId = startOnServer(SignedIn.BEA, "SG-SMO-E001003")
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
        assertEquals("STOPPED", serverSession(orderId).get("status").asString)
        unplug()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingEndedFragment } })
        assertEquals("COMPLETED", serverSession(orderId).get("status").asString)
    }

    @Test
    fun theSessionCompletedPushOpensTheEndedScreenWithTheServersCharge() {
        EvApp.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val orderId = startOnServer(SignedIn.BEA, "SG-SMO-E002001")
        StubServer.store().setClock(Clock.offset(Clock.systemUTC(), Duration.ofMinutes(20)))
        stopOnServer(SignedIn.BEA, orderId)
        unplug()
        // What the charge-session push opens (NotificationTrampolinesActivity).
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.EV_CHARGING_STATE_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.Status", "COMPLETED")
            .putExtra("sg.com.brilalor.spservices.OrderId", orderId)
        val activity = Robolectric.buildActivity(EvChargingStateActivity::class.java, intent).setup().get()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingEndedFragment } })
        val amount = activity.findViewById<TextView>(R.id.textViewChargedAmt)!!
        val session = serverSession(orderId)
        assertTrue(TestBackend.waitUntil { amount.text.toString() == session.get("kwh").asString })
        assertEquals("$" + session.get("total_cost").asString, activity.findViewById<TextView>(R.id.textViewFee)!!.text.toString())
    }
}
