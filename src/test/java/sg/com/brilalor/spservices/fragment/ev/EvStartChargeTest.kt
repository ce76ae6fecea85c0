package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.dialog.ChargingRateInfoDialog
import android.widget.TextView
import app.ui.CheckBoxDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import app.analytics.ScreenRoutes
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
import sg.com.brilalor.spservices.model.ev.HOMESCANQR
import sg.com.brilalor.spservices.widget.PinEntryEditText
import stubs.server.Store
import stubs.server.StubServer
import java.time.Duration

/**
 * Starting a charge as home's "Scan QR" opens it (SCAN_QR_ENTRY_ACTIVITY from home): no session is
 * going on, so the scan shows; its "enter serial number" takes the charger's serial, the confirm
 * screen shows the server's charger and its rates, and start (with the deposit accepted) leaves the
 * server starting the charge on that charger and opens the session's state, which shows it activating
 * until the charger answers, then charging.
 */
@RunWith(RobolectricTestRunner::class)
class EvStartChargeTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** A tap once the app's click debounce (250 ms after any tap) has passed. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        view.performClick()
    }

    private fun shown(activity: Activity, id: Int): View? =
        activity.findViewById<View>(id)?.takeIf { it.isShown }

    /** Home's "Scan QR" with the EV terms accepted, the charger's serial typed: the confirm screen. */
    private fun confirmScreen(beforeScan: () -> Unit = {}, config: () -> Unit = {}): ScanQrEntryActivity {
        val activity = serialEntered("E001003", beforeScan, config)
        // The confirm screen: the server's charger, place and rate; start once the saved cards are in.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ConfirmChargeFragmentV3 } })
        return activity
    }

    /** Home's "Scan QR" with the EV terms accepted, [serial] typed in its "enter serial number" and submitted. */
    private fun serialEntered(serial: String, beforeScan: () -> Unit = {}, config: () -> Unit = {}): ScanQrEntryActivity {
        SignedIn.startFromLauncher(data = config)
        beforeScan()
        // What accepting the EV terms stores: the server's current terms version.
        val terms = Store.str(StubServer.store().section("client_config").getAsJsonObject("eva_config"), "current_tnc_version")
        RuntimeEnvironment.getApplication().getSharedPreferences("ev_user_data", Context.MODE_PRIVATE)
            .edit().putString("eva_tnc_version", terms).commit()
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.EVSTARTPOINT", HOMESCANQR)
        val activity = Robolectric.buildActivity(ScanQrEntryActivity::class.java, intent).setup().get()

        assertTrue(TestBackend.waitUntil { shown(activity, R.id.layoutSerialNum) != null })
        tap(shown(activity, R.id.layoutSerialNum)!!)
        assertTrue(TestBackend.waitUntil { shown(activity, R.id.editTextSerialNumInput) != null })
        activity.findViewById<PinEntryEditText>(R.id.editTextSerialNumInput)!!.setText(serial)
        tap(activity.findViewById<View>(R.id.buttonSubmitSerialNum)!!)
        return activity
    }

    /** An unknown serial number gets the app's "try again" dialog with the server's reason; nothing starts. */
    @Test
    fun anUnknownSerialNumberShowsTheAppsErrorAndStartsNothing() {
        val activity = serialEntered("X999999")
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val texts = TestBackend.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)
        assertTrue(texts.containsAll(listOf(activity.getString(R.string.try_again), "No charger with serial number SG-SMO-X999999.")))
        assertTrue(TestBackend.visibleFragments(activity).none { it is ConfirmChargeFragmentV3 })
        assertEquals(0, StubServer.store().section("ev").getAsJsonArray("sessions")?.size() ?: 0)
    }

    /** The rate's info icon on the confirm screen explains the charging fee in the app's info sheet. */
    @Test
    fun theRateInfoExplainsTheChargingFee() {
        val activity = confirmScreen()
        val info = activity.findViewById<View>(R.id.chargingRateInfo)!!
        assertTrue(TestBackend.waitUntil { info.isShown })
        tap(info)
        var sheet: View? = null
        assertTrue(TestBackend.waitUntil {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmChargeInfoBottomSheetFragment>().firstOrNull()?.view
            sheet != null
        })
        assertEquals(activity.getString(R.string.charging_details_body), sheet!!.findViewById<TextView>(R.id.chargingRateDetailTV)!!.text.toString())
    }

    /** With EVA off for this app version (the server's eva_config.min_version above it), the rate's info icon opens the charging rate dialog instead. */
    @Test
    fun withEvaOffTheRateInfoOpensTheChargingRateDialog() {
        val activity = confirmScreen(config = {
            StubServer.store().section("client_config").getAsJsonObject("eva_config").addProperty("min_version", "99.0.0")
        })
        assertTrue(TestBackend.waitUntil { activity.findViewById<TextView>(R.id.location)?.text.toString() == "Marina Square Carpark" })
        tap(activity.findViewById<View>(R.id.chargingRateInfo)!!)
        var dialog: ChargingRateInfoDialog? = null
        assertTrue(TestBackend.waitUntil {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<ChargingRateInfoDialog>().firstOrNull { it.isShowing }
            dialog != null
        })
        tap(dialog!!.findViewById<View>(R.id.button)!!)
        assertTrue(TestBackend.waitUntil { !dialog!!.isShowing })
    }

    @Test
    fun aChargeStartedFromTheSerialNumberRunsOnTheServer() {
        val activity = confirmScreen()
        assertTrue(TestBackend.waitUntil { activity.findViewById<TextView>(R.id.location)?.text.toString() == "Marina Square Carpark" })
        // The charger's discounted rate, with its standard rate beside it.
        assertTrue(activity.findViewById<TextView>(R.id.chargingRate)!!.text.toString().contains("0.65"))
        assertTrue(activity.findViewById<TextView>(R.id.tariffRate)!!.text.toString().contains("0.70"))
        val start = activity.findViewById<View>(R.id.ctaButton)!!
        assertTrue(TestBackend.waitUntil { start.isEnabled })
        tap(start)
        // The charger holds a deposit: the app asks first.
        val deposit = ShadowDialog.getLatestDialog() as CheckBoxDialog
        deposit.findViewById<View>(R.id.buttonPositive)!!.performClick()

        var opened: Intent? = null
        assertTrue(TestBackend.waitUntil {
            opened = opened ?: generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == ScreenRoutes.EV_CHARGING_STATE_ACTIVITY }
            opened != null
        })
        val session = StubServer.store().section("ev").getAsJsonArray("sessions").map { it.asJsonObject }.single()
        assertEquals("SG-SMO-E001003", session.get("evse_uid").asString)
        assertEquals("INITIATED", session.get("status").asString)
        assertEquals(session.get("order_id").asString, opened!!.getStringExtra("sg.com.brilalor.spservices.OrderId"))
        // Starting keeps who the charge ran for apart from the signed-in user's e-mail.
        val confirm = TestBackend.visibleFragments(activity).filterIsInstance<ConfirmChargeFragmentV3>().single()
        assertEquals(SignedIn.EMAIL, confirm.viewModel.userProvider.email)
        val state = Robolectric.buildActivity(EvChargingStateActivity::class.java, opened).setup().get()
        // The state shows the charge activating until the charger answers.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(state).any { it is ChargingActivatingFragment } })
        EvApp.activate()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(state).any { it is ChargingInProgressFragment } })
    }

    /**
     * The confirm screen's voucher entry lists the EV voucher the user claimed on the server; the
     * one chosen and applied shows as applied on the confirm screen.
     */
    @Test
    fun aClaimedEvVoucherIsChosenForTheCharge() {
        val activity = confirmScreen {
            val store = StubServer.store()
            val user = store.userByEmail(SignedIn.EMAIL)
            store.section("greenup").add("accounts", JsonObject().apply {
                add(user.get("id").asString, JsonObject().apply { addProperty("points", 150) })
            })
            EvApp.post(SignedIn.EMAIL, "/greenup/v1/taltania/claim", """{"reward_id":"TLT-EV-5"}""")
        }
        val applied = activity.findViewById<View>(R.id.tvApplied)!!
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ConfirmChargeFragmentV3 && it.viewModel.feeTiersLive.value != null } })
        assertFalse(applied.isShown)
        tap(activity.findViewById(R.id.voucherView)!!)

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvSelectVoucherFragment && it.view != null } })
        fun node(text: String) = TestBackend.semanticsNodes(activity.window.decorView).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        assertTrue(TestBackend.waitUntil { node("\$5 off EV charging") != null })
        node("\$5 off EV charging")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        node(activity.getString(R.string.button_apply))!!.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ConfirmChargeFragmentV3 && it.view != null } })
        assertTrue(TestBackend.waitUntil { activity.findViewById<View>(R.id.tvApplied)?.isShown == true })
    }
}
