/*
 * Signs in from the launcher and, inside the startup block, points the server's eva_config at an
 * announcement page on the stub server. It then opens the usage screen through the deep link
 * manager. Tapping "how it works" must load exactly that URL in EvVoucherAnnouncementFragment's
 * web view. Handing the web view client the page's EV usage link must close the announcement and
 * leave EvUsageFragment visible.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvUsageActivity
import stubs.server.StubServer
import java.time.Duration

/**
 * With the server's EV config naming the voucher announcement page (eva_config.taltania_announcement_url),
 * "how it works" on the EV usage screen (the `ev/usage` link) opens that page; the page's own link to
 * EV usage goes back to the usage screen.
 */
@RunWith(RobolectricTestRunner::class)
class EvVoucherAnnouncementTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun howItWorksOnUsageShowsTheConfiguredAnnouncementWhoseUsageLinkGoesBack() {
        var page = ""
        // The stub server's base URL and store are read inside the block given to
        // startFromLauncher, and page stays empty until that block runs.
        SignedIn.startFromLauncher {
            page = StubServer.baseUrl() + "/contents/ev-vouchers"
            StubServer.store().section("client_config").getAsJsonObject("eva_config").addProperty("taltania_announcement_url", page)
        }
        val link = SignedIn.main().get().deepLinkManager
            .resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ev/usage"))).last()
        val usage = Robolectric.buildActivity(EvUsageActivity::class.java, link).setup().get()
        assertTrue(TestBackend.waitUntil { usage.findViewById<View>(R.id.textViewHowItWork)?.isShown == true })
        // Moves the main looper's clock 300 ms ahead before the tap, as the other EV tests do for
        // the app's debounced clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        usage.findViewById<View>(R.id.textViewHowItWork)!!.performClick()

        var web: WebView? = null
        assertTrue(TestBackend.waitUntil {
            web = TestBackend.visibleFragments(usage).filterIsInstance<EvVoucherAnnouncementFragment>().firstOrNull()?.view?.findViewById(R.id.webView)
            // The wait ends only when the configured URL itself was loaded, not merely when the
            // fragment appeared.
            web?.let { shadowOf(it).lastLoadedUrl } == page
        })
        // The page's link to EV usage.
        @Suppress("DEPRECATION")
        shadowOf(web!!).webViewClient.shouldOverrideUrlLoading(web!!, "https://contents.utility.example/ev/usage")
        // The announcement must leave the visible fragments, and the usage fragment must still be
        // visible beneath it.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(usage).none { it is EvVoucherAnnouncementFragment } })
        assertTrue(TestBackend.visibleFragments(usage).any { it is EvUsageFragment })
    }
}
