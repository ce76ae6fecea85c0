/*
 * Resolves the oem link with the main activity's resolver and builds the market activity from the
 * last resolved intent. It then checks that the activity's web view fragment loads the landing URL
 * from the stub store's client config and that the page's title text is shown.
 */
package sg.com.brilalor.spservices.fragment.oem

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.OpenElectricityMarketActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * The `oem` link: the app's link resolver opens the Open Electricity Market page on top of the
 * home tab, and the page loads the landing URL of the client config (stubs/server data.json).
 */
@RunWith(RobolectricTestRunner::class)
class OpenElectricityMarketLinkTest {

    /**
     * Stops the test backend after the test, whether it passed or failed.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theOemLinkOpensTheMarketPageWithTheConfiguredUrl() {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        val intents = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/oem")))
        // The last resolved intent is the one on top, the market page.
        val page = intents.last()
        assertEquals(OpenElectricityMarketActivity::class.java.name, page.component!!.className)

        val market = Robolectric.buildActivity(OpenElectricityMarketActivity::class.java, page).setup().get()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(market).any { it is OpenElectricityMarketWebviewFragment && it.view != null }
        })
        val web = market.findViewById<WebView>(R.id.webView)!!
        // The expected URL is read from the same store the server serves, so the test follows
        // whatever the config holds.
        val url = Store.str(StubServer.store().section("client_config").getAsJsonObject("urls"), "oem_landing_url")
        // lastLoadedUrl stays null until the web view loads something, hence the wait before
        // comparing.
        assertTrue(TestBackend.waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val title = market.getString(R.string.oem_landing_title)
        assertTrue("the page's title $title is shown", texts(market.window.decorView).contains(title))
    }
}
