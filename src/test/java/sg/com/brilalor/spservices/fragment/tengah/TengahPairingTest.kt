package sg.com.brilalor.spservices.fragment.tengah

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TemperatureCardBindingImpl
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.TengahPairingActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * Adding an indoor cooling unit from the add-unit tile at the end of the home tab's MyTengah card
 * (Tengah home, cooling account 8009876543, not yet onboarded on the server): the pairing opens on
 * the onboarding, which marks the user onboarded; its "Get started" opens the pairing again, now
 * on the introduction, whose "Get started" goes on to the permission step and, with the device's
 * permissions, location and Bluetooth on, to scanning the unit's QR code, for which the server gives
 * the unit's key, and then to the home Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
class TengahPairingTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun addingAUnitOnboardsTheUserThenOpensThePairingPermissions() {
        val onboarding = openPairing()
        assertTrue("a user not onboarded gets the onboarding", TestBackend.waitUntil {
            TestBackend.visibleFragments(onboarding).any { it is TengahOnboardingFragment }
        })
        assertTrue("the server marks the user onboarded", TestBackend.waitUntil { Store.bool(account(), "onboarded", false) })

        onboarding.findViewById<View>(R.id.buttonGetStarted)!!.performClick()
        val pairing = Robolectric.buildActivity(TengahPairingActivity::class.java, shadowOf(onboarding).nextStartedActivity)
            .setup().get()
        assertTrue("an onboarded user gets the pairing introduction", TestBackend.waitUntil {
            TestBackend.visibleFragments(pairing).any { it is TengahPairingIntroFragment }
        })
        // Clicks are debounced for 250 ms.
        TestBackend.waitUntil(300)
        pairing.findViewById<View>(R.id.buttonGetStarted)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(pairing).any { it is TengahPairingPermissionFragment } })

        // Permissions given, location and Bluetooth on: "Allow access" goes on to the unit's QR code.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        TestBackend.waitUntil(300)
        pairing.findViewById<View>(R.id.buttonGetStarted)!!.performClick()
        var scan: TengahQRScanFragment? = null
        assertTrue("the unit's QR code is scanned next", TestBackend.waitUntil {
            scan = TestBackend.visibleFragments(pairing).filterIsInstance<TengahQRScanFragment>().firstOrNull()
            scan?.view != null
        })

        // The camera's decoder reads the unit's QR code: the server gives the unit its key, and the home Wi-Fi is picked next.
        val barcodeView = scan!!.requireView().findViewById<DecoratedBarcodeView>(R.id.qrCodeScannerView)!!.barcodeView
        (BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(barcodeView) as BarcodeCallback)
            .barcodeResult(BarcodeResult(Result("01<~TG-UNIT-7~>", null, null, BarcodeFormat.QR_CODE), null))
        assertTrue("the server gives the unit its key", TestBackend.waitUntil {
            Store.find(Store.arr(account(), "keys"), "qr_code", "01<~TG-UNIT-7~>", false) != null
        })
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(pairing).any { it is TengahWifiScanFragment && it.view != null } })
        TestBackend.waitUntil(300)
    }

    /** [TengahHome.withMyTengahCard], the add-unit tile tapped on the home tab's MyTengah card. */
    private fun openPairing(): TengahPairingActivity {
        val main = TengahHome.withMyTengahCard()
        var add: TemperatureCardBindingImpl? = null
        assertTrue("the home card's list ends with the add-unit tile", TestBackend.waitUntil {
            val list = TestBackend.visibleFragments(main).filterIsInstance<TengahHomeAirConControlFragment>().firstOrNull()?.binding?.list
            // The card's list scrolls sideways, one unit per width: the user swipes to its end.
            list?.adapter?.itemCount?.takeIf { it > 1 }?.let { list.scrollToPosition(it - 1) }
            add = list?.let { (0 until it.childCount).mapNotNull { i -> DataBindingUtil.getBinding<ViewDataBinding>(it.getChildAt(i)) as? TemperatureCardBindingImpl } }
                ?.firstOrNull { it.root.isShown }
            add != null
        })
        add!!.mboundView1.performClick()
        var next: android.content.Intent? = null
        assertTrue("the tile opens the pairing", TestBackend.waitUntil {
            next = shadowOf(main).nextStartedActivity
            next?.component?.className == TengahPairingActivity::class.java.name
        })
        return Robolectric.buildActivity(TengahPairingActivity::class.java, next).setup().get()
    }

    /** The cooling account as the server holds it under "tengah". */
    private fun account() = Store.find(Store.arr(StubServer.store().section("tengah"), "accounts"),
        "account_number", "8009876543", false)
}
