package sg.com.brilalor.spservices.fragment.ev

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.analytics.ScreenRoutes
import com.google.firebase.messaging.RemoteMessage
import app.ui.CheckBoxDialog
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
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvChargingStateActivity
import sg.com.brilalor.spservices.activity.ScanQrEntryActivity
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.service.PushNotificationService
import sg.com.brilalor.spservices.widget.PinEntryEditText
import stubs.server.Store
import stubs.server.StubServer
import java.time.Clock
import java.time.Duration

/**
 * Following a charge: the state screen opens as the confirm screen opens it after a start (status
 * INITIATED and the order id), follows the server's session to "charging", stops it (awaiting
 * unplug while the server has it STOPPED) and ends once the car is unplugged; the session-completed
 * push shows the energy and fee the server computed, as does a charge started from home's Scan QR
 * and ended on the server, whose ended screen opens its receipt. A start that the charger fails or
 * never answers shows the failed screen, which offers to scan again only after a time-out.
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

    /**
     * From the start: home's "Scan QR", the charger's serial typed, start; the charger answers, the
     * server stops the charge and the car is unplugged (COMPLETED). The ended screen shows the energy
     * and fee the server priced, and its button opens that session's receipt.
     */
    @Test
    fun aChargeFromHomesScanQrEndsWithTheServersChargeAndOpensItsReceipt() {
        EvApp.start()
        val terms = Store.str(StubServer.store().section("client_config").getAsJsonObject("eva_config"), "current_tnc_version")
        RuntimeEnvironment.getApplication().getSharedPreferences("ev_user_data", Context.MODE_PRIVATE)
            .edit().putString("eva_tnc_version", terms).commit()
        val scan = Robolectric.buildActivity(ScanQrEntryActivity::class.java, SignedIn.homeShortcut(R.string.label_scan_to_pay_btn)).setup().get()
        assertTrue(TestBackend.waitUntil { scan.findViewById<View>(R.id.layoutSerialNum)?.isShown == true })
        TestBackend.waitUntil(300) // the app's click debounce (the shortcut's tap)
        scan.findViewById<View>(R.id.layoutSerialNum)!!.performClick()
        assertTrue(TestBackend.waitUntil { scan.findViewById<View>(R.id.editTextSerialNumInput)?.isShown == true })
        scan.findViewById<PinEntryEditText>(R.id.editTextSerialNumInput)!!.setText("E001003")
        TestBackend.waitUntil(300)
        scan.findViewById<View>(R.id.buttonSubmitSerialNum)!!.performClick()
        assertTrue(TestBackend.waitUntil { scan.findViewById<View>(R.id.ctaButton)?.isEnabled == true })
        TestBackend.waitUntil(300)
        scan.findViewById<View>(R.id.ctaButton)!!.performClick()
        (ShadowDialog.getLatestDialog() as CheckBoxDialog).findViewById<View>(R.id.buttonPositive)!!.performClick()
        var opened: Intent? = null
        assertTrue(TestBackend.waitUntil {
            opened = opened ?: generateSequence { shadowOf(scan).nextStartedActivity }
                .firstOrNull { it.component?.className == ScreenRoutes.EV_CHARGING_STATE_ACTIVITY }
            opened != null
        })
        val orderId = opened!!.getStringExtra("sg.com.brilalor.spservices.OrderId")!!
        val activity = Robolectric.buildActivity(EvChargingStateActivity::class.java, opened).setup().get()

        EvApp.activate()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingInProgressFragment } })
        StubServer.store().setClock(Clock.offset(Clock.systemUTC(), Duration.ofMinutes(30)))
        EvApp.stopOnServer(SignedIn.EMAIL, orderId)
        EvApp.unplug()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingEndedFragment } })
        val session = EvApp.serverSession(orderId)
        assertEquals("COMPLETED", session.get("status").asString)
        assertTrue(TestBackend.waitUntil { activity.findViewById<TextView>(R.id.textViewChargedAmt)!!.text.toString() == session.get("kwh").asString })
        assertEquals("$" + session.get("total_cost").asString, activity.findViewById<TextView>(R.id.textViewFee)!!.text.toString())

        val details = activity.findViewById<View>(R.id.buttonTransactionDetails)!!
        assertTrue(details.isShown)
        TestBackend.waitUntil(300)
        details.performClick()
        val receipt = shadowOf(activity).nextStartedActivity!!
        assertEquals(ScreenRoutes.EV_CHARGING_RECEIPT_ACTIVITY, receipt.component?.className)
        assertEquals(orderId, receipt.getStringExtra("sg.com.brilalor.spservices.OrderId"))
    }

    /** From the start, with a charge running on the server: home's charging indicator opens that session's state screen. */
    @Test
    fun homesChargingIndicatorOpensTheRunningChargesStateScreen() {
        EvApp.start()
        val orderId = EvApp.startOnServer(SignedIn.EMAIL, "SG-SMO-E002001")
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment && it.view != null } })
        val indicator = main.findViewById<View>(R.id.containerWelcomeCharging)!!
        assertTrue(TestBackend.waitUntil { indicator.isShown })
        TestBackend.waitUntil(300)
        indicator.performClick()
        var opened: Intent? = null
        assertTrue(TestBackend.waitUntil {
            opened = opened ?: generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == ScreenRoutes.EV_CHARGING_STATE_ACTIVITY }
            opened != null
        })
        assertEquals(orderId, opened!!.getStringExtra("sg.com.brilalor.spservices.OrderId"))
        assertEquals("CHARGING", opened!!.getStringExtra("sg.com.brilalor.spservices.Status"))
    }

    /**
     * The state screen of a charge on [evseUid], a charger marked [mark] on the server, that the charger
     * has not answered yet, as the confirm screen opens it.
     */
    private fun activating(evseUid: String, mark: String): Pair<EvChargingStateActivity, String> {
        EvApp.start()
        EvApp.charger(evseUid).addProperty(mark, true)
        val orderId = EvApp.startOnServer(SignedIn.EMAIL, evseUid, answered = false)
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.EV_CHARGING_STATE_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.Status", "INITIATED")
            .putExtra("sg.com.brilalor.spservices.OrderId", orderId)
        val activity = Robolectric.buildActivity(EvChargingStateActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingActivatingFragment } })
        return activity to orderId
    }

    private fun failed(activity: EvChargingStateActivity, status: String): ChargingFailedFragment {
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(activity).any { it is ChargingFailedFragment && it.viewModel.chargingSessionV2Mutable.value?.status == status }
        })
        return TestBackend.visibleFragments(activity).first { it is ChargingFailedFragment } as ChargingFailedFragment
    }

    @Test
    fun aFaultyChargerFailsTheStartWithoutOfferingAScan() {
        val (activity, orderId) = activating("SG-SMO-E001001", "faulty")
        EvApp.activate()

        val screen = failed(activity, "ERROR")
        assertEquals("ERROR", EvApp.serverSession(orderId).get("status").asString)
        assertFalse(screen.requireView().findViewById<View>(R.id.buttonScanQRCode)!!.isShown)
    }

    @Test
    fun aStartTheChargerNeverAnswersTimesOutAndOffersAScan() {
        val (activity, orderId) = activating("SG-SMO-E001001", "offline")
        EvApp.pass("activation_timeout_seconds")

        val scan = failed(activity, "TIMEDOUT").requireView().findViewById<View>(R.id.buttonScanQRCode)!!
        assertEquals("TIMEDOUT", EvApp.serverSession(orderId).get("status").asString)
        assertTrue(scan.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        scan.performClick()
        // Scan again: the failed charge is over, so the scan shows instead of the session.
        var opened: Intent? = null
        assertTrue(TestBackend.waitUntil { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null })
        val entry = Robolectric.buildActivity(ScanQrEntryActivity::class.java, opened).setup().get()
        assertTrue(TestBackend.waitUntil { entry.findViewById<View>(R.id.layoutSerialNum)?.isShown == true })
    }

    /** The session-completed push for the order on the open awaiting-unplug screen moves it on to the ended screen. */
    @Test
    fun theSessionCompletedPushMovesTheAwaitingUnplugScreenOn() {
        // The screen polls once an hour, so that only the push moves it on.
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD) {
            StubServer.store().section("client_config").getAsJsonObject("eva_config").addProperty("charging_polling_interval", 3600)
        }
        val orderId = EvApp.startOnServer(SignedIn.BEA, "SG-SMO-E002001")
        EvApp.stopOnServer(SignedIn.BEA, orderId)
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.EV_CHARGING_STATE_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.Status", "STOPPED")
            .putExtra("sg.com.brilalor.spservices.OrderId", orderId)
        val activity = Robolectric.buildActivity(EvChargingStateActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(activity).any { it is ChargingAwaitingUnplugFragment && it.viewModel.chargingSessionMutable.value?.status == "STOPPED" }
        })

        EvApp.unplug()
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("push@stub").setData(mapOf("type" to "charge_session_completed", "order_id" to orderId)).build())
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ChargingEndedFragment } })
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
