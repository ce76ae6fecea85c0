package sg.com.brilalor.spservices.fragment.tengah

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TemperatureCardBindingImpl
import app.utility.ByteLookupTable
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import dialog.InputTextDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.TengahPairingActivity
import sg.com.brilalor.spservices.service.BluetoothLeService
import stubs.server.Store
import stubs.server.StubServer
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Adding an indoor cooling unit from the add-unit tile at the end of the home tab's MyTengah card
 * (Tengah home, cooling account 8009876543, not yet onboarded on the server): the pairing opens on
 * the onboarding, which marks the user onboarded; its "Get started" opens the pairing again, now
 * on the introduction, whose "Get started" goes on to the permission step and, with the device's
 * permissions, location and Bluetooth on, to scanning the unit's QR code, for which the server gives
 * the unit's key, and then to the home Wi-Fi: the network picked and its password, the unit nearby
 * gets them over Bluetooth, the server pairs it to the account and the user names it.
 */
@RunWith(RobolectricTestRunner::class)
class TengahPairingTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun addingAUnitOnboardsTheUserAndPairsItOverBluetooth() {
        val (pairing, unit, key) = untilTheUnitGetsTheWifi(qrScan())
        // The unit joins it: the server pairs it to the account, and once it is named and reports in, pairing is done.
        unit.answer("<{\"action\":\"bleconfig\",\"result\":\"ok\"}>")
        val paired = { Store.find(Store.arr(account(), "paired_fcus"), "thing_name", Store.str(key, "thing_name"), false) }
        assertTrue("the server pairs the unit to the account", TestBackend.waitUntil { paired() != null })
        assertTrue("the user names it", TestBackend.waitUntil { (ShadowDialog.getLatestDialog() as? InputTextDialog)?.isShowing == true })
        val naming = ShadowDialog.getLatestDialog()!!
        naming.findViewById<EditText>(R.id.editTextViewName)!!.setText("Bedroom")
        TestBackend.waitUntil(300)
        naming.findViewById<View>(R.id.buttonConfirm)!!.performClick()
        assertTrue(TestBackend.waitUntil { Store.str(paired()!!, "display_name") == "Bedroom" })
        // The screen asks the server every 10 s whether the unit reports in.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val progress = TestBackend.visibleFragments(pairing).filterIsInstance<TengahPairingProgressFragment>().single()
        assertTrue(TestBackend.waitUntil {
            progress.requireView().findViewById<TextView>(R.id.textViewProgress)!!.text == pairing.getString(R.string.ble_pairing_pairing_done_confirmed)
        })
    }

    /** "Where to locate the QR code" under the QR scan shows where the code sits on the unit. */
    @Test
    fun theQrScanShowsWhereToLocateTheUnitsCode() {
        val (pairing, scan) = qrScan()
        TestBackend.waitUntil(300)
        scan.requireView().findViewById<View>(R.id.tvLocateQrCode)!!.performClick()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(pairing).filterIsInstance<TengahLocateQRCodeFragment>().firstOrNull()?.view
                ?.let { TestBackend.shown(it, pairing.getString(R.string.tengah_locate_qr_content_2)) } != null
        })
    }

    /** The onboarding's help item shows how MyTengah works. */
    @Test
    fun theOnboardingsHelpShowsHowItWorks() {
        val onboarding = openPairing()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(onboarding).any { it is TengahOnboardingFragment } })
        shadowOf(onboarding).clickMenuItem(Menu.FIRST)
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(onboarding).filterIsInstance<TengahHowItWorkFragment>().firstOrNull()?.view
                ?.let { TestBackend.shown(it, onboarding.getString(R.string.tengah_how_it_work_content)) } != null
        })
    }

    /** The unit answers that it could not join the Wi-Fi: the app says so, and nothing is paired on the server. */
    @Test
    fun aUnitThatCannotJoinTheWifiIsNotPaired() {
        val (pairing, unit, key) = untilTheUnitGetsTheWifi(qrScan())
        unit.answer("<{\"action\":\"bleconfig\",\"result\":\"fail\"}>")
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val texts = TestBackend.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(pairing.getString(R.string.tengah_connection_unsuccessful_title),
            pairing.getString(R.string.tengah_connection_unsuccessful_msg))))
        TestBackend.waitUntil(1_000)
        assertTrue(Store.find(Store.arr(account(), "paired_fcus"), "thing_name", Store.str(key, "thing_name"), false) == null)
    }

    /** A code that is not the unit's gets the invalid-scan dialog; after its OK the camera reads the unit's code. */
    @Test
    fun afterAnInvalidCodeTheScanReadsTheUnitsCode() {
        val (pairing, scan) = qrScan()
        val barcodeView = scan.requireView().findViewById<DecoratedBarcodeView>(R.id.qrCodeScannerView)!!.barcodeView
        // The decoder's result, as the view hands it on (a single decode then stops).
        val decoded = BarcodeView::class.java.getDeclaredField("resultCallback").apply { isAccessible = true }.get(barcodeView) as Handler.Callback
        fun read(text: String) = decoded.handleMessage(Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)))
        read("https://example.com/not-a-unit")
        assertTrue(TestBackend.waitUntil {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.let { TestBackend.shown(it.window!!.decorView, pairing.getString(R.string.invalid_scan_error_message)) } != null
        })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestBackend.waitUntil(300) // the dialog runs its button's action from the main loop
        read("01<~TG-UNIT-7~>")
        assertTrue("the server gives the unit its key", TestBackend.waitUntil {
            Store.find(Store.arr(account(), "keys"), "qr_code", "01<~TG-UNIT-7~>", false) != null
        })
    }

    /** From the home tab's add-unit tile through onboarding, introduction and permissions to the unit's QR code. */
    private fun qrScan(): Pair<TengahPairingActivity, TengahQRScanFragment> {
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
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(
            ShadowScanResult.newInstance("Tan Home", "f4:1e:57:00:00:01", "[WPA2-PSK-CCMP]", -40, 2437),
            ShadowScanResult.newInstance("Tan Home 5G", "f4:1e:57:00:00:02", "[WPA2-PSK-CCMP]", -45, 5180)))
        TestBackend.waitUntil(300)
        pairing.findViewById<View>(R.id.buttonGetStarted)!!.performClick()
        var scan: TengahQRScanFragment? = null
        assertTrue("the unit's QR code is scanned next", TestBackend.waitUntil {
            scan = TestBackend.visibleFragments(pairing).filterIsInstance<TengahQRScanFragment>().firstOrNull()
            scan?.view != null
        })
        return pairing to scan!!
    }

    /** From the QR scan through the home Wi-Fi and its password to the unit nearby getting them over Bluetooth. */
    private fun untilTheUnitGetsTheWifi(at: Pair<TengahPairingActivity, TengahQRScanFragment>): Triple<TengahPairingActivity, CoolingUnit, JsonObject> {
        val (pairing, scan) = at
        // The camera's decoder reads the unit's QR code: the server gives the unit its key, and the home Wi-Fi is picked next.
        val barcodeView = scan.requireView().findViewById<DecoratedBarcodeView>(R.id.qrCodeScannerView)!!.barcodeView
        (BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(barcodeView) as BarcodeCallback)
            .barcodeResult(BarcodeResult(Result("01<~TG-UNIT-7~>", null, null, BarcodeFormat.QR_CODE), null))
        assertTrue("the server gives the unit its key", TestBackend.waitUntil {
            Store.find(Store.arr(account(), "keys"), "qr_code", "01<~TG-UNIT-7~>", false) != null
        })
        val key = Store.find(Store.arr(account(), "keys"), "qr_code", "01<~TG-UNIT-7~>", false)!!
        var wifiScan: TengahWifiScanFragment? = null
        assertTrue(TestBackend.waitUntil {
            wifiScan = TestBackend.visibleFragments(pairing).filterIsInstance<TengahWifiScanFragment>().firstOrNull()
            wifiScan?.view?.let { TestBackend.shown(it, "Tan Home") } != null
        })

        // The phone's scan lists the home's 2.4 GHz network only; the user picks it and types its password.
        assertTrue(TestBackend.shown(wifiScan!!.requireView(), "Tan Home 5G") == null)
        TestBackend.waitUntil(300)
        TestBackend.clickable(TestBackend.shown(wifiScan!!.requireView(), "Tan Home")!!).performClick()
        TestBackend.waitUntil(300)
        wifiScan!!.requireView().findViewById<View>(R.id.buttonConnect)!!.performClick()
        var config: TengahWifiConfigFragment? = null
        assertTrue(TestBackend.waitUntil {
            config = TestBackend.visibleFragments(pairing).filterIsInstance<TengahWifiConfigFragment>().firstOrNull()
            config?.view != null
        })
        assertEquals("Tan Home", config!!.requireView().findViewById<EditText>(R.id.editTextSsid)!!.text.toString())
        config!!.requireView().findViewById<EditText>(R.id.editTextPassword)!!.setText("tan-home-2024")
        TestBackend.waitUntil(300)
        val unit = CoolingUnit(Store.str(key, "thing_name"))
        config!!.requireView().findViewById<View>(R.id.buttonConnect)!!.performClick()

        // The unit is found by the name it advertises and takes the home Wi-Fi over Bluetooth.
        assertTrue("the unit gets the home Wi-Fi", TestBackend.waitUntil { unit.command() != null })
        assertEquals("<{\"thingName\":\"${Store.str(key, "thing_name")}\",\"action\":\"bleconfig\",\"ssid\":\"Tan Home\"," +
            "\"password\":\"tan-home-2024\",\"setkey\":\"${Store.str(key, "security_key")}\"}>", unit.command())
        return Triple(pairing, unit, key)
    }

    /**
     * A cooling unit in pairing mode near the phone: it advertises its thing name as Daikin units do
     * (12 bytes from byte 15, each digit under the units' byte table), takes the phone's Bluetooth
     * connection and gets the pairing command on its write characteristic.
     */
    private class CoolingUnit(thingName: String) {
        private val app = RuntimeEnvironment.getApplication()
        private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        private val device = adapter.getRemoteDevice("A4:C1:38:5D:10:07")
        private val notify = BluetoothGattCharacteristic(uuid("2bb1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        private val write = BluetoothGattCharacteristic(uuid("2bb2"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        private var gatt: BluetoothGatt? = null

        init {
            val name = thingName.removePrefix("Daikin_").map { c -> ByteLookupTable.substitutionMap.entries.first { it.value == c.code.toByte() }.key }
            val advertised = byteArrayOf(2, 1, 6, 23, 0xFF.toByte()) + ByteArray(10) + name.toByteArray()
            shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(advertised), -48, 0))
            notify.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
            shadowOf(device).setGattConnectionInterceptor { gatt ->
                this.gatt = gatt
                shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid("18aa"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                    addCharacteristic(notify)
                    addCharacteristic(write)
                })
                shadowOf(gatt).notifyConnection(device.address)
            }
            // The system binds the app's Bluetooth service for the pairing screen.
            val service = Robolectric.buildService(BluetoothLeService::class.java).create().get()
            val intent = Intent(app, BluetoothLeService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        }

        /** The last the phone wrote to the unit, once that is a framed message (not the notification switch). */
        fun command(): String? = gatt?.let { shadowOf(it).latestWrittenBytes }?.toString(Charsets.UTF_8)?.takeIf { it.startsWith("<") }

        fun answer(reply: String) {
            notify.value = reply.toByteArray()
            shadowOf(gatt!!).gattCallback.onCharacteristicChanged(gatt!!, notify, notify.value)
        }

        private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
    }

    /** [TengahHome.withMyTengahCard], the add-unit tile tapped on the home tab's MyTengah card. */
    private fun openPairing(): TengahPairingActivity {
        val main = TengahHome.withMyTengahCard()
        var add: TemperatureCardBindingImpl? = null
        assertTrue("the home card's list ends with the add-unit tile", TestBackend.waitUntil {
            val list = TestBackend.visibleFragments(main).filterIsInstance<TengahHomeAirConControlFragment>().firstOrNull()?.binding?.list
            // The card lists its units one under the other, the add-unit tile below them.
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
