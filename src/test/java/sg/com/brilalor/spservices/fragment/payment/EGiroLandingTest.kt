/*
 * Opens the eGIRO landing activity by its route name after a launcher start and checks where it
 * leads. With the utilities scope, the landing shows a SecureWebViewFragment whose arg_url is the
 * config's giro_termination URL with the premise's account appended. Without that scope, no web
 * view appears and the link-account text starts LinkAccountFormActivity.
 */
package sg.com.brilalor.spservices.fragment.payment

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EGiroLandingActivity
import sg.com.brilalor.spservices.activity.LinkAccountFormActivity
import sg.com.brilalor.spservices.fragment.webview.SecureWebViewFragment
import stubs.server.Store
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * The eGIRO landing, opened by its route (ScreenRoutes.E_GIRO_LANDING_ACTIVITY, the bill services'
 * e-GIRO service): for the owner of the selected premise it opens the server's eGIRO page for the
 * premise's account in the secure web view; a user whose sign-in has no utilities account (no
 * me:uportal scope) is asked to link one instead.
 */
@RunWith(RobolectricTestRunner::class)
class EGiroLandingTest {

    /**
     * Stops the test backend after each test, whether it passed or failed.
     */
    @After
    fun stopServer() = TestBackend.stop()

    private fun open(): EGiroLandingActivity {
        // The intent is built from the route constant, so the test opens the screen under the same
        // name the route uses.
        val intent = Intent().setClassName("sg.com.brilalor.spservices", ScreenRoutes.E_GIRO_LANDING_ACTIVITY)
        return Robolectric.buildActivity(EGiroLandingActivity::class.java, intent).setup().get()
    }

    @Test
    fun anOwnerGetsTheGiroPageOfTheirPremisesAccount() {
        SignedIn.startFromLauncher()
        val landing = open()

        fun page() = TestBackend.visibleFragments(landing).filterIsInstance<SecureWebViewFragment>().firstOrNull()
        assertTrue("the landing opens its web page", TestBackend.waitUntil { page() != null })
        // The expected URL comes from the stub store's client config with ?account=8001234567
        // appended for the selected premise.
        val termination = StubServer.store().section("client_config").getAsJsonObject("urls").get("giro_termination").asString
        assertEquals("$termination?account=8001234567", page()!!.requireArguments().getString("arg_url"))
    }

    @Test
    fun withoutTheUtilitiesScopeTheLandingAsksToLinkAnAccount() {
        // The lambda removes me:uportal from the user's scopes in the store and is handed to the
        // start as its data.
        SignedIn.startFromLauncher { Store.arr(StubServer.store().userByEmail(SignedIn.EMAIL), "scopes").remove(JsonPrimitive("me:uportal")) }
        val landing = open()

        // Returns, for the first visible fragment that has one, the view TestBackend.shown finds
        // carrying the link-account string, or null.
        fun link() = TestBackend.visibleFragments(landing).firstNotNullOfOrNull { it.view?.let { v -> TestBackend.shown(v, landing.getString(R.string.link_utilities_account)) } }
        assertTrue("the landing offers to link an account", TestBackend.waitUntil { link() != null })
        assertTrue(TestBackend.visibleFragments(landing).none { it is SecureWebViewFragment })
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS) // past the app's click debounce
        TestBackend.clickable(link()!!).performClick()
        // peek leaves the intent queued, so the next line can take it and check its class.
        assertTrue(TestBackend.waitUntil { shadowOf(landing).peekNextStartedActivity() != null })
        assertEquals(LinkAccountFormActivity::class.java.name, shadowOf(landing).nextStartedActivity.component?.className)
    }
}
