/*
 * Drives the air-con control screen under Robolectric against the stub server. Each test reaches
 * the screen through openUnit, which taps the unit's row on the home card and builds the started
 * activity from its intent. The test then clicks views through the control fragment's binding or
 * the dialogs it opens. TestBackend.waitUntil polls both the screen and the server's store, read
 * through account() and unit(), until each expected change lands. The backend is stopped after
 * each test.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.SwitchCardBinding
import fcu.model.FcuDeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.TengahAirConControlActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * A paired air-con unit of the Tengah home (premise P-3001002, cooling account 8009876543, picked
 * on the home tab), opened from the home tab's MyTengah card, which lists the server's units: its
 * state comes over the stub server's status socket, the power and temperature buttons change what
 * the server holds for the unit, and the unit's settings unpair it from the account.
 */
@RunWith(RobolectricTestRunner::class)
class AirConControlTest {

    /**
     * The home card row is matched on displayName, and the server's paired_fcus entry is matched
     * on thingName.
     */
    private val device = FcuDeviceInfo("FCU-8009876543-01", "Living room")

    /**
     * JUnit runs this after each test, including one whose assertion failed.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun powerAndTemperatureChangeTheUnitsStateOnTheServer() {
        val control = openUnit()
        // This is fetched once, before any click, and the later waits read is_on and temperature
        // from this same object.
        val status = Store.obj(unit()!!, "status")
        val binding = fragment(control).binding
        // The unit starts off, so the off image shows before the power button is touched.
        assertEquals(View.VISIBLE, binding.airconOffImage.visibility)

        binding.powerButton.performClick()
        // The false default means a status without is_on counts as off.
        assertTrue("the server turns the unit on", TestBackend.waitUntil { Store.bool(status, "is_on", false) })
        assertTrue("the unit's reported temperature shows", TestBackend.waitUntil { binding.textViewTemperature.text.toString() == "24\u00b0C" })
        assertEquals(View.INVISIBLE, binding.airconOffImage.visibility)

        binding.imageTemperatureUp.performClick()
        // One tap up moves the server's value from 24 to 25, and only then does the screen show
        // 25.
        assertTrue(TestBackend.waitUntil { Store.num(status, "temperature", 0) == 25L })
        assertTrue(TestBackend.waitUntil { binding.textViewTemperature.text.toString() == "25\u00b0C" })
        TestBackend.waitUntil(300)
    }

    @Test
    fun unpairingInTheUnitsSettingsTakesItOffTheAccount() {
        val control = openUnit()
        // The settings card opens the manage fragment inside the same activity, so its views are
        // found on control.
        fragment(control).binding.cardViewFcuSettings.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(control).any { it is TengahAirConManageFragment } })
        control.findViewById<View>(R.id.cardViewUnpairFcu)!!.performClick()
        // The newest dialog at this point is the unpair confirmation.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // unit() turns null once the entry leaves the account's paired_fcus.
        assertTrue("the server unpairs the unit", TestBackend.waitUntil { unit() == null })
        // This compares identity, so it waits for a different dialog, the result, to replace the
        // confirmation.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog() !== confirm })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the result dialog's positive button finishes the activity.
        assertTrue("the unit's screen closes", TestBackend.waitUntil { control.isFinishing })
        TestBackend.waitUntil(300)
    }

    @Test
    fun renamingInTheUnitsSettingsKeepsTheNewNameOnTheServer() {
        val control = openUnit()
        fragment(control).binding.cardViewFcuSettings.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(control).any { it is TengahAirConManageFragment } })
        control.findViewById<View>(R.id.cardViewRenameFcu)!!.performClick()
        // The rename field is the first child of the AlertDialog's custom frame, and the name is
        // typed with surrounding spaces.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(" Bedroom ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server holds the name without the surrounding spaces.
        assertTrue("the server keeps the new name", TestBackend.waitUntil { Store.str(unit()!!, "display_name") == "Bedroom" })
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog() !== dialog })
        // The dialog after the rename names the new name in its message.
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.contains("Bedroom"))
        TestBackend.waitUntil(300)
    }

    @Test
    fun aUnitsFaultAlertSendsTheUsersNumberToTheServer() {
        val control = openUnit()
        // The unit reports a room sensor fault with its next state, here after the user turns it on.
        Store.obj(unit()!!, "status").addProperty("error_code", "ROOM_SENSOR")
        // The error code rides on the state that follows this click.
        fragment(control).binding.powerButton.performClick()
        val card = fragment(control).binding.anomalyAlertCard
        assertTrue("the alert card shows", TestBackend.waitUntil { card.isShown })
        card.performClick()
        // This is a var so the wait's lambda can hand the found fragment on to the steps after it.
        var alert: AnomalyAlertFragment? = null
        assertTrue("the alert's details open", TestBackend.waitUntil {
            alert = TestBackend.visibleFragments(control).filterIsInstance<AnomalyAlertFragment>().firstOrNull()
            // shown gives non-null once the room-sensor message is visible in the fragment's view.
            alert?.view?.let { TestBackend.shown(it, control.getString(R.string.err_60_room_sensor_fcu)) } != null
        })
        val mobile = alert!!.binding.editTextSecond
        // The number is typed only when the field takes input, and the server check below uses
        // whatever text the field ends up holding.
        if (mobile.isEnabled) mobile.setText("91234567")
        TestBackend.waitUntil(300)
        alert!!.binding.button.performClick()

        assertTrue("the server keeps the case", TestBackend.waitUntil {
            // A case matches only when its error type, unit and mobile number all agree, and any
            // one such case in anomaly_cases passes.
            Store.arr(account(), "anomaly_cases").any { Store.str(it.asJsonObject, "error_type") == "ROOM_SENSOR" &&
                Store.str(it.asJsonObject, "thing_name") == device.thingName && Store.str(it.asJsonObject, "mobile_number") == mobile.text.toString() }
        })
        // The success dialog is found by its notified title among the texts of its window.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true &&
            TestBackend.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains(control.getString(R.string.notified_successfully_title)) })
    }

    @Test
    fun aPipeWaterCoilFaultShowsItsOwnMessage() {
        val control = openUnit()
        // A different error code selects the coil-sensor message instead of the room-sensor one.
        Store.obj(unit()!!, "status").addProperty("error_code", "PIPE_WATER_COIL_SENSOR")
        fragment(control).binding.powerButton.performClick()
        val card = fragment(control).binding.anomalyAlertCard
        assertTrue("the alert card shows", TestBackend.waitUntil { card.isShown })
        card.performClick()
        assertTrue("the alert names the coil sensor", TestBackend.waitUntil {
            TestBackend.visibleFragments(control).filterIsInstance<AnomalyAlertFragment>().firstOrNull()?.view
                ?.let { TestBackend.shown(it, control.getString(R.string.err_55_pipe_water_coil_sensor_fcu)) } != null
        })
        TestBackend.waitUntil(300)
    }

    /** [TengahHome.withMyTengahCard], its unit tapped on the home tab's MyTengah card. */
    private fun openUnit(): TengahAirConControlActivity {
        // This goes through withMyTengahCard, which refreshes the home tab so the MyTengah card
        // appears.
        val main = TengahHome.withMyTengahCard()
        var row: SwitchCardBinding? = null
        assertTrue("the home card lists the server's unit", TestBackend.waitUntil {
            val card = TestBackend.visibleFragments(main).filterIsInstance<TengahHomeAirConControlFragment>().firstOrNull()
            // The rows are data-bound, and the cast drops children whose binding is not a
            // SwitchCardBinding.
            row = card?.binding?.list?.let { list -> (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? SwitchCardBinding } }
                ?.firstOrNull { it.secondaryTextView.text.toString() == device.displayName && it.root.isShown }
            row != null
        })
        row!!.cardLayout.performClick()
        // The click only records the started intent, so the control activity is built here from
        // that intent.
        return Robolectric.buildActivity(TengahAirConControlActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
    }

    /** The cooling account as the server holds it under "tengah". */
    private fun account() = Store.find(Store.arr(StubServer.store().section("tengah"), "accounts"),
        "account_number", "8009876543", false)

    /** The unit as the server holds it under the account, or null once it is not paired. */
    private fun unit() = Store.find(Store.arr(account(), "paired_fcus"), "thing_name", device.thingName, false)

    /**
     * first() throws when no control fragment is visible.
     */
    private fun fragment(activity: TengahAirConControlActivity): TengahAirConControlFragment =
        TestBackend.visibleFragments(activity).filterIsInstance<TengahAirConControlFragment>().first()
}
