package sg.com.brilalor.spservices.fragment.tengah

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenRoutes
import app.model.BundleData
import app.model.Label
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
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.TengahAirConControlActivity
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel
import stubs.server.Store
import stubs.server.StubServer

/**
 * A paired air-con unit of the Tengah home (premise P-3001002, cooling account 8009876543, picked
 * on the home tab), opened by the control route as the home screen's MyTengah card opens it: its
 * state comes over the stub server's status socket, the power and temperature buttons change what
 * the server holds for the unit, and the unit's settings unpair it from the account.
 */
@RunWith(RobolectricTestRunner::class)
class AirConControlTest {

    private val device = FcuDeviceInfo("FCU-8009876543-01", "Living room")

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun powerAndTemperatureChangeTheUnitsStateOnTheServer() {
        val control = openUnit()
        val status = Store.obj(unit()!!, "status")
        val binding = fragment(control).binding
        assertEquals(View.VISIBLE, binding.airconOffImage.visibility)

        binding.powerButton.performClick()
        assertTrue("the server turns the unit on", TestBackend.waitUntil { Store.bool(status, "is_on", false) })
        assertTrue("the unit's reported temperature shows", TestBackend.waitUntil { binding.textViewTemperature.text.toString() == "24\u00b0C" })
        assertEquals(View.INVISIBLE, binding.airconOffImage.visibility)

        binding.imageTemperatureUp.performClick()
        assertTrue(TestBackend.waitUntil { Store.num(status, "temperature", 0) == 25L })
        assertTrue(TestBackend.waitUntil { binding.textViewTemperature.text.toString() == "25\u00b0C" })
        TestBackend.waitUntil(300)
    }

    @Test
    fun unpairingInTheUnitsSettingsTakesItOffTheAccount() {
        val control = openUnit()
        fragment(control).binding.cardViewFcuSettings.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(control).any { it is TengahAirConManageFragment } })
        control.findViewById<View>(R.id.cardViewUnpairFcu)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue("the server unpairs the unit", TestBackend.waitUntil { unit() == null })
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog() !== confirm })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("the unit's screen closes", TestBackend.waitUntil { control.isFinishing })
        TestBackend.waitUntil(300)
    }

    /** Starts the app and signs Alex in, picks the Tengah home and opens its unit as FcuStatusClickHandler does. */
    private fun openUnit(): TengahAirConControlActivity {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        val utilities = ViewModelProvider(main)[TengahFcuListViewModel::class.java].utilitiesProvider
        assertTrue(TestBackend.waitUntil { utilities.utilityAccount.value?.peekData()?.premises?.size == 2 })
        utilities.selectPremise(utilities.utilityAccount.value!!.peekData()!!.premises!!.first { it.id == "P-3001002" })
        TestBackend.waitUntil(300)
        main.navigateTo(Label(ScreenRoutes.TENGAH_AIR_CON_CONTROL_ACTIVITY,
            BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, hashMapOf("selected_device" to device), null, null)))
        return Robolectric.buildActivity(TengahAirConControlActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
    }

    /** The unit as the server holds it under the account, or null once it is not paired. */
    private fun unit() = Store.find(Store.arr(Store.find(Store.arr(StubServer.store().section("tengah"), "accounts"),
        "account_number", "8009876543", false), "paired_fcus"), "thing_name", device.thingName, false)

    private fun fragment(activity: TengahAirConControlActivity): TengahAirConControlFragment =
        TestBackend.visibleFragments(activity).filterIsInstance<TengahAirConControlFragment>().first()
}
