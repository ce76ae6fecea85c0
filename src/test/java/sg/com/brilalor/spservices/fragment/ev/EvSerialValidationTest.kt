/*
 * Tests InitiateChargeViewModel's validateSerialNumber without its screen. EvTncActivity serves
 * only as the context and the owner the view model is taken from. The route, charger and error
 * LiveData are observed into fields that each test asserts on. Accepting the terms is simulated by
 * writing the server's current_tnc_version into the ev_user_data preferences, and whether that is
 * present decides if validation routes to MAIN or asks the server.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenRoutes
import app.ev.model.ChargerInfo
import app.model.RouteRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvTncActivity
import sg.com.brilalor.spservices.viewmodel.InitiateChargeViewModel
import stubs.server.Store
import stubs.server.StubServer

/**
 * The rules the serial-number screen rests on (its view model, InitiateChargeViewModel, made by the
 * app's view model factory): the EV terms come first, then the server validates the charger the
 * typed serial names.
 */
@RunWith(RobolectricTestRunner::class)
class EvSerialValidationTest {

    /**
     * Each field holds the last value its LiveData delivered; null means nothing has arrived yet.
     */
    private lateinit var viewModel: InitiateChargeViewModel
    private var route: RouteRequest? = null
    private var charger: ChargerInfo? = null
    private var error: String? = null
    private lateinit var context: Context

    @Before
    fun signIn() {
        EvApp.start()
        val host = Robolectric.buildActivity(EvTncActivity::class.java).setup().get()
        context = host
        viewModel = ViewModelProvider(host)[InitiateChargeViewModel::class.java]
        // observeForever needs no lifecycle owner, so events arrive without any screen being
        // shown; each event's content is kept.
        viewModel.routeRequest.observeForever { route = it.content }
        viewModel.chargerInfo.observeForever { charger = it.content }
        // Errors are resolved to strings against the activity, so tests compare plain text.
        viewModel.errorMessage.observeForever { error = it.resolve(context) }
    }

    @After
    fun stopServer() = TestBackend.stop()

    /** What accepting the EV terms stores: the server's current terms version. */
    private fun acceptTerms() {
        val current = Store.str(StubServer.store().section("client_config").getAsJsonObject("eva_config"), "current_tnc_version")
        // The stored version equals the server's current one, so the view model treats the terms
        // as accepted; commit writes synchronously.
        context.getSharedPreferences("ev_user_data", Context.MODE_PRIVATE).edit().putString("eva_tnc_version", current).commit()
    }

    @Test
    fun withoutTheCurrentTermsTheUserIsSentToThemFirst() {
        viewModel.validateSerialNumber("E001001")

        // This is asserted without waiting, so the route to MAIN must already be set when
        // validateSerialNumber returns.
        assertEquals(ScreenRoutes.MAIN, route?.target)
        assertEquals(null, charger)
    }

    @Test
    fun aFreeChargerComesBackWithTheServersLocationAndRate() {
        acceptTerms()

        viewModel.validateSerialNumber("E001003")

        assertTrue(TestBackend.waitUntil { charger != null })
        assertEquals("SG-SMO-E001003", charger!!.evseId)
        assertEquals("Marina Square Carpark", charger!!.location)
        assertEquals("0.70", charger!!.tariffPrice)
    }

    @Test
    fun anUnknownOrBusyChargerShowsTheServersMessage() {
        acceptTerms()

        viewModel.validateSerialNumber("X999999")
        assertTrue(TestBackend.waitUntil { error != null })
        // The server's message shows the typed serial with the SG-SMO- prefix added.
        assertEquals("No charger with serial number SG-SMO-X999999.", error)

        // The reset makes the wait below see only the second call's error.
        error = null
        viewModel.validateSerialNumber("E001002")
        assertTrue(TestBackend.waitUntil { error != null })
        assertEquals("Charger SG-SMO-E001002 is in use.", error)
    }
}
