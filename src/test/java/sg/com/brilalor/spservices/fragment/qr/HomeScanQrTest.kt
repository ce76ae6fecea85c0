package sg.com.brilalor.spservices.fragment.qr

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.After
import org.junit.Assert.assertEquals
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
import sg.com.brilalor.spservices.activity.GreenUpQuestDetailsActivity
import sg.com.brilalor.spservices.activity.ManagePaymentActivity
import sg.com.brilalor.spservices.activity.ScanQrEntryActivity
import sg.com.brilalor.spservices.fragment.ScanQRFragment
import sg.com.brilalor.spservices.fragment.community.StampChallengeDetailFragment
import sg.com.brilalor.spservices.fragment.ev.ConfirmChargeFragmentV3
import stubs.server.Store
import stubs.server.StubServer

/**
 * Home's "Scan QR" (ScanQrEntryActivity, GenericScanQRFragment) reads any code: a GreenUP quest's
 * code opens that quest's details, a link opens the app's screen for it, a charger's code (its
 * serial with the charging prefix) opens the charge's confirm screen, and a code that is none of
 * these shows the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScanQrTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Home's scan shortcut tapped and [code] read by the camera's decoder ([before] runs once signed in). */
    private fun scan(code: String, before: () -> Unit = {}): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        SignedIn.startFromLauncher()
        before()
        val scan = Robolectric.buildActivity(ScanQrEntryActivity::class.java,
            SignedIn.homeShortcut(R.string.label_scan_to_pay_btn)).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(scan).any { it is ScanQRFragment && it.view != null } })
        val camera = TestBackend.visibleFragments(scan).first { it is ScanQRFragment }.requireView()
            .findViewById<DecoratedBarcodeView>(R.id.qrCodeScannerView)!!.barcodeView
        val decoded = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(camera) as BarcodeCallback
        decoded.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
        return scan
    }

    /** The intent of the [className] activity that [scan] starts, if it starts one. */
    private fun started(scan: Activity, className: String): Intent? {
        var opened: Intent? = null
        TestBackend.waitUntil {
            opened = generateSequence { shadowOf(scan).nextStartedActivity }.firstOrNull { it.component?.className == className }
            opened != null
        }
        return opened
    }

    @Test
    fun aQuestsCodeOpensItsDetails() {
        val scan = scan("R-STAMP-COFFEE")

        val opened = started(scan, GreenUpQuestDetailsActivity::class.java.name)!!
        assertEquals("R-STAMP-COFFEE", opened.getStringExtra("sg.com.brilalor.spservices.QuestID"))
        val details = Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, opened).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is StampChallengeDetailFragment && it.view != null } })
    }

    @Test
    fun aLinkOpensItsScreen() {
        val scan = scan("https://link.example/payment_methods")

        assertTrue(started(scan, ManagePaymentActivity::class.java.name) != null)
    }

    @Test
    fun aChargersCodeOpensTheConfirmScreen() {
        val scan = scan("SG-SMO-E001003") {
            // The EV terms accepted: what accepting them stores.
            val terms = Store.str(StubServer.store().section("client_config").getAsJsonObject("eva_config"), "current_tnc_version")
            RuntimeEnvironment.getApplication().getSharedPreferences("ev_user_data", Context.MODE_PRIVATE)
                .edit().putString("eva_tnc_version", terms).commit()
        }

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(scan).any { it is ConfirmChargeFragmentV3 } })
        assertTrue(TestBackend.waitUntil { scan.findViewById<TextView>(R.id.location)?.text.toString() == "Marina Square Carpark" })
    }

    @Test
    fun aCodeThatIsNeitherShowsTheMessage() {
        val scan = scan("NOT-A-QUEST-42")

        assertTrue(TestBackend.waitUntil {
            TestBackend.texts(scan.window.decorView).contains(scan.getString(R.string.greenup_quest_not_found))
        })
    }
}
