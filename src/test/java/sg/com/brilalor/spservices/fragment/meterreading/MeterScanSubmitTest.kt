package sg.com.brilalor.spservices.fragment.meterreading

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.analytics.ScreenRoutes
import java.io.File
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.MeterReadingActivity
import sg.com.brilalor.spservices.activity.MeterScanActivity
import stubs.server.StubServer

/**
 * Meter reading, scanned: from the meter reading entry's self submission to the meter scan, whose
 * camera stand-in reads a photo picked from the gallery (the scanner's models come from the
 * server first); the meter number and the reading found go through the validation screens, and
 * the stub server then holds the reading.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeterScanSubmitTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** A photo of a meter face: the reading in large seven-segment digits, the meter number below. */
    private fun meterPhoto(reading: String, meterNumber: String): Uri {
        val bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val ink = Paint().apply { color = Color.BLACK }
        fun digits(text: String, left: Float, top: Float, h: Float) {
            val w = h * 0.55f
            val t = h * 0.15f
            text.forEachIndexed { i, c ->
                val x = left + i * (w + h * 0.3f)
                val segments = SEGMENTS.getValue(c)
                fun bar(on: Char, l: Float, tp: Float, r: Float, b: Float) {
                    if (on in segments) canvas.drawRect(x + l, top + tp, x + r, top + b, ink)
                }
                if (c == '1') { canvas.drawRect(x + w - t, top, x + w, top + h, ink); return@forEachIndexed }
                bar('a', 0f, 0f, w, t); bar('d', 0f, h - t, w, h); bar('g', 0f, (h - t) / 2, w, (h + t) / 2)
                bar('f', 0f, 0f, t, h / 2); bar('b', w - t, 0f, w, h / 2)
                bar('e', 0f, h / 2, t, h); bar('c', w - t, h / 2, w, h)
            }
        }
        digits(reading, 140f, 200f, 64f)
        digits(meterNumber, 150f, 400f, 40f)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "meter.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The gallery picker that the scan opened answers with [photo] (the app is paused while it shows). */
    private fun pickPhoto(controller: ActivityController<MeterScanActivity>, photo: Uri) {
        val picker = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        controller.pause()
        shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        controller.resume()
    }

    /** A tap once the app's click debounce (250 ms after any tap) has passed. */
    private fun tap(view: View) {
        TestBackend.waitUntil(300)
        view.performClick()
    }

    /**
     * Signed in, from the meter reading entry's self submission (or, for [onBehalfOf], its
     * submission on behalf, through the agreement) to the scan, where a photo of a meter showing
     * [reading] and [meterNumber] is picked; gives the scan once it shows the meter number that it read.
     */
    private fun scanMeterPhoto(reading: String, meterNumber: String, onBehalfOf: Boolean = false): MeterScanActivity {
        if (onBehalfOf) SignedIn.start(SignedIn.BEA, SignedIn.BEA_PASSWORD) else SignedIn.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // What androidx.startup's provider (from WorkManager's manifest) does at the app's start,
        // for this test's app: WorkManager keeps its instance in statics, which would hand over an
        // earlier test's app.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // Robolectric's process name does not match the application's once the manifest carries Play
        // services' meta-data, so WorkManager is told which process is the app's own.
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(android.app.Application.getProcessName()).build())

        // The meter reading entry: within the submission window, self submission opens the scan
        // with the premises' meters and their submission tokens.
        val entry = Robolectric.buildActivity(
            MeterReadingActivity::class.java, Intent().setClassName(app, ScreenRoutes.METER_READING_ACTIVITY)
        ).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(entry).any { it is MeterReadingLandingOnceFragment } })
        val landing = TestBackend.visibleFragments(entry).first { it is MeterReadingLandingOnceFragment } as MeterReadingLandingOnceFragment
        if (!onBehalfOf) assertTrue(TestBackend.waitUntil { landing.viewModel.meterReadings.value?.isNotEmpty() == true })
        entry.findViewById<View>(if (onBehalfOf) R.id.buttonOnBehalfSubmission else R.id.buttonSelfSubmission)!!.performClick()
        val controller = Robolectric.buildActivity(MeterScanActivity::class.java, shadowOf(entry).nextStartedActivityForResult.intent).setup()
        val scan = controller.get()
        if (onBehalfOf) {
            // On behalf of someone else the scan opens on the agreement, whose accept goes on to the scan.
            assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(scan).any { it is MeterReadingAgreementFragment } })
            tap(scan.findViewById<View>(R.id.buttonAcceptCta)!!)
            assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(scan).any { it is MeterScanFragment } })
        }

        // The scanner's models are fetched from the server before the guide shows.
        val guide = scan.findViewById<View>(R.id.textViewGuide)!!
        assertTrue(TestBackend.waitUntil(30_000) { guide.visibility == View.VISIBLE })

        val photo = meterPhoto(reading, meterNumber)
        tap(scan.findViewById<View>(R.id.layoutSelectPhotos)!!)
        pickPhoto(controller, photo)
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(scan).any { it is MeterPhotoScanFragment } })
        // The reader's model loads in the background as the photo screen opens; a photo that came
        // before it is read when the screen is next resumed.
        if (!TestBackend.waitUntil(3_000) { TestBackend.visibleFragments(scan).any { it is MeterIdResultFragment } }) {
            controller.pause().resume()
        }

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(scan).any { it is MeterIdResultFragment } })
        return scan
    }

    @Test
    fun aScannedElectricityReadingIsKeptByTheServer() {
        val scan = scanMeterPhoto("012400", "1234567")

        // The meter number read from the photo is offered for checking; the user adds its prefix.
        val meterId = scan.findViewById<EditText>(R.id.editTextMeterId)!!
        assertEquals("1234567", meterId.text.toString())
        meterId.setText("E1234567")
        tap(scan.findViewById<View>(R.id.buttonProceed)!!)

        // The reading read from the photo is offered; submitting it sends it to the server.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(scan).any { it is MeterReadingResultFragment } })
        assertEquals("012400", scan.findViewById<EditText>(R.id.editTextMeterReading)!!.text.toString())
        val submit = scan.findViewById<View>(R.id.buttonSubmit)!!
        assertTrue(TestBackend.waitUntil { submit.isEnabled })
        tap(submit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(TestBackend.waitUntil {
            StubServer.store().section("meter").getAsJsonObject("submitted")?.entrySet()?.any { it.key.endsWith("/E1234567") } == true
        })
        val readings = StubServer.store().section("meter").getAsJsonObject("submitted").entrySet()
            .first { it.key.endsWith("/E1234567") }.value.asJsonArray
        assertEquals("012400", readings.last().asJsonObject.get("value").asString)
    }

    @Test
    fun aReadingForSomeoneElsesMeterIsSentOnBehalf() {
        // Bea has no utilities accounts: she reads Alex's meter; the app asks for her mobile number (her profile's).
        val scan = scanMeterPhoto("012400", "1234567", onBehalfOf = true)
        scan.findViewById<EditText>(R.id.editTextMeterId)!!.setText("E1234567")
        tap(scan.findViewById<View>(R.id.buttonProceed)!!)

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(scan).any { it is MeterReadingResultFragment } })
        val mobile = scan.findViewById<EditText>(R.id.editTextMobile)!!
        assertEquals("+6598765432", mobile.text.toString())
        val submit = scan.findViewById<View>(R.id.buttonSubmit)!!
        assertTrue(TestBackend.waitUntil { submit.isEnabled })

        // Without a submission token the number is required: an emptied field shows the app's error.
        mobile.setText("")
        mobile.onFocusChangeListener!!.onFocusChange(mobile, false)
        assertTrue(TestBackend.waitUntil { scan.findViewById<View>(R.id.textViewMobileError)!!.visibility == View.VISIBLE })
        assertFalse(submit.isEnabled)
        mobile.setText("+6598765432")
        assertTrue(TestBackend.waitUntil { submit.isEnabled })
        tap(submit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(TestBackend.waitUntil {
            StubServer.store().section("meter").getAsJsonObject("submitted")?.get("P-3001001/E1234567")
                ?.asJsonArray?.any { it.asJsonObject.get("value").asString == "012400" } == true
        })
    }

    private companion object {
        /** The lit segments of each digit (a top, b top right, c bottom right, d bottom, e bottom left, f top left, g middle). */
        val SEGMENTS = mapOf(
            '0' to "abcdef", '1' to "bc", '2' to "abged", '3' to "abgcd", '4' to "fgbc",
            '5' to "afgcd", '6' to "afgedc", '7' to "abc", '8' to "abcdefg", '9' to "abcdfg"
        )
    }
}
