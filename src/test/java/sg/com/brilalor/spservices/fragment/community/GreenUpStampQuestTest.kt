package sg.com.brilalor.spservices.fragment.community

import android.Manifest
import android.widget.Button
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.ScanQRFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * A stamp quest (R-STAMP-COFFEE, scanned at the outlet) from the GreenUP rewards: its "Scan QR code"
 * opens the scanner; the outlet's code, as the camera's decoder reads it, completes the quest and
 * claims its leaves on the server; another quest's code is refused with the app's own message.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpStampQuestTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The stamp's details, its scan tapped and [code] read by the scanner. */
    private fun scan(code: String) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // A user who took the app's terms at the start: the details proceed only then.
        SignedIn.startFromLauncher()
        val details = GreenUpApp.instantReward(SignedIn.main().get(), "Free coffee with your own cup")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is StampChallengeDetailFragment && it.view != null } })
        val cta = details.findViewById<Button>(R.id.stickyCta)!!
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Scan QR code" })
        TestBackend.waitUntil(300)
        cta.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is ScanQRFragment && it.view != null } })
        val camera = TestBackend.visibleFragments(details).first { it is ScanQRFragment }.requireView()
            .findViewById<DecoratedBarcodeView>(R.id.qrCodeScannerView)!!.barcodeView
        // The camera's decoder hands what it read to the scanner view's callback.
        val decoded = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(camera) as BarcodeCallback
        decoded.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
    }

    /** Whether a dialog that shows [text] comes up. */
    private fun dialogShows(text: String) = TestBackend.waitUntil {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { GreenUpApp.texts(it.window!!.decorView).contains(text) } == true
    }

    private fun stamp() = Store.obj(Store.obj(Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"),
        Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")), "quests"), "R-STAMP-COFFEE")

    @Test
    fun theOutletsCodeCompletesTheStampOnTheServer() {
        scan("R-STAMP-COFFEE")

        assertTrue(dialogShows("+10 leaves"))
        assertEquals(1L, Store.num(stamp(), "claimed", 0))
    }

    @Test
    fun anotherQuestsCodeIsRefused() {
        scan("R-PROMO-TOTE")

        assertTrue(dialogShows("This QR code does not belong to this challenge."))
        assertEquals(0L, Store.num(stamp(), "claimables", 0) + Store.num(stamp(), "claimed", 0))
    }
}
