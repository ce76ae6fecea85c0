/*
 * Checks that home's Scan QR routes to the EV maintenance fragment while the stub server's EV
 * maintenance window covers the current time. The window is written into eva_config during the
 * signed-in launch. ScanQrEntryActivity is then built from an explicit intent carrying the
 * HOMESCANQR start point. The expected title and first FAQ question are read back from the same
 * stub store instead of being hard-coded.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import app.analytics.ScreenRoutes
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.ScanQrEntryActivity
import sg.com.brilalor.spservices.model.ev.HOMESCANQR
import stubs.server.StubServer
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * EV under maintenance: while the server's client config has EV's maintenance window running, home's
 * "Scan QR" shows the EV maintenance screen with the title and FAQ that the config gives.
 */
@RunWith(RobolectricTestRunner::class)
class EvMaintenanceTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun homesScanQrShowsTheMaintenanceScreenWhileEvIsUnderMaintenance() {
        SignedIn.startFromLauncher {
            val eva = StubServer.store().section("client_config").getAsJsonObject("eva_config")
            // Truncating to whole seconds keeps Instant.toString free of fractions; the window
            // runs from one hour before to two hours after, so it is still open however slowly the
            // test runs.
            val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
            eva.addProperty("maintenance_start_time", now.minus(Duration.ofHours(1)).toString())
            eva.addProperty("maintenance_end_time", now.plus(Duration.ofHours(2)).toString())
        }
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.EVSTARTPOINT", HOMESCANQR)
        val activity = Robolectric.buildActivity(ScanQrEntryActivity::class.java, intent).setup().get()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvMaintenanceFragment && it.view != null } })
        val eva = StubServer.store().section("client_config").getAsJsonObject("eva_config")
        val shown = listOf(eva.get("maintenance_title").asString, eva.getAsJsonArray("maintenance_faq")[0].asJsonObject.get("ques").asString)
        // The whole window is searched and waited on, since the title and FAQ may be bound after
        // the fragment's view exists.
        assertTrue(TestBackend.waitUntil { TestBackend.texts(activity.window.decorView).containsAll(shown) })
    }
}
