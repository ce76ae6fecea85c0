package sg.com.brilalor.spservices.fragment.services

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.clickable
import sg.com.brilalor.spservices.TestBackend.shown
import sg.com.brilalor.spservices.activity.LinkAccountFormActivity
import sg.com.brilalor.spservices.activity.OtherServiceLinkUtilitiesActivity
import sg.com.brilalor.spservices.activity.UtilitiesServicesActivity
import sg.com.brilalor.spservices.activity.WebViewActivity
import sg.com.brilalor.spservices.fragment.OpenAccountWebViewFragment
import sg.com.brilalor.spservices.fragment.UtilityApplicationFragment
import sg.com.brilalor.spservices.fragment.otherservices.OtherServiceLinkUtilitiesFragment
import sg.com.brilalor.spservices.fragment.otherservices.OtherServicesFragment
import stubs.server.Store
import stubs.server.StubServer
import java.util.concurrent.TimeUnit
import app.util.getXmlTagValue
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The utilities services hub: the home tab's "Products and services" shortcut (or the `services`
 * link) opens UtilitiesServicesActivity on its Application tab, which lists the utilities
 * applications; "Close utilities account" opens its configured page in WebViewActivity, "Open
 * utilities account" its page in the open-account web view. On the Bill Services tab a user
 * without a linked account who taps a service is asked to link one; a user with one gets the
 * service's page for the account of the premise the app shows.
 */
@RunWith(RobolectricTestRunner::class)
class UtilitiesServicesTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun urls() = StubServer.store().section("client_config").getAsJsonObject("urls")

    /**
     * Bea (no utilities account of her own) signs in, after [data] changes the server's data; the
     * home shortcut opens the hub, on its Application tab.
     */
    private fun openHub(data: () -> Unit = {}): UtilitiesServicesActivity {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD, data)
        val intent = SignedIn.homeShortcut(R.string.label_products_and_services)
        assertEquals(UtilitiesServicesActivity::class.java.name, intent.component!!.className)

        val hub = Robolectric.buildActivity(UtilitiesServicesActivity::class.java, intent).setup().get()
        val open = hub.getString(R.string.title_opening_utilities_houzz)
        assertTrue("the Application tab lists $open", TestBackend.waitUntil {
            TestBackend.visibleFragments(hub).any { it is UtilityApplicationFragment && it.view != null && shown(it.requireView(), open) != null }
        })
        // A user taps later than the 250 ms in which the shortcut's debounced click blocks every click.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        while (shadowOf(hub).nextStartedActivity != null) Unit // the hub's own start (its permission request)
        return hub
    }

    /** Taps the row that shows [row] on the hub's Application tab; the intent of the activity it starts. */
    private fun tapApplication(hub: UtilitiesServicesActivity, row: Int): Intent {
        val view = TestBackend.visibleFragments(hub).first { it is UtilityApplicationFragment }.requireView()
        clickable(shown(view, hub.getString(row))!!).performClick()
        assertTrue("tapping ${hub.getString(row)} starts an activity", TestBackend.waitUntil { shadowOf(hub).peekNextStartedActivity() != null })
        return shadowOf(hub).nextStartedActivity
    }

    @Test
    fun theHomeShortcutOpensTheHubWhoseCloseAccountRowOpensItsPage() {
        val hub = openHub()
        val rows = TestBackend.texts(TestBackend.visibleFragments(hub).first { it is UtilityApplicationFragment }.requireView())
        assertTrue(rows.containsAll(listOf(hub.getString(R.string.title_closing_utilities), hub.getString(R.string.check_for_an_unplanned_power_outage_subheading))))

        val web = tapApplication(hub, R.string.title_closing_utilities)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(Store.str(urls(), "utilities_close_account"), web.getStringExtra("sg.com.brilalor.spservices.Url"))
    }

    @Test
    fun theOpenAccountRowLoadsItsPageWhoseScriptOpensOnlyAllowedLinksOutside() {
        val intent = tapApplication(openHub(), R.string.title_opening_utilities_houzz)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(web).any { it is OpenAccountWebViewFragment && it.view != null } })
        val page = web.findViewById<WebView>(R.id.webView)!!
        assertEquals(Store.str(urls(), "utilities_open_account"), shadowOf(page).lastLoadedUrl)

        // The page's script calls the bridge: only a link that the config allows opens outside.
        val bridge = shadowOf(page).getJavascriptInterface("spdigitalUtilitiesAndroid") as OpenAccountWebViewFragment
        bridge.openExternalBrowser("https://portal.example/elsewhere")
        assertNull(shadowOf(web).nextStartedActivity)
        val allowed = Store.arr(StubServer.store().section("client_config"), "whitelisted_external_urls")[0].asString
        bridge.openExternalBrowser(allowed)
        val outside = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(allowed, outside.dataString)
    }

    @Test
    fun aBillServiceAsksAUserWithoutAPremiseToLinkAnAccount() {
        // Alex no longer shares his premise with Bea: she has no premise at all.
        val hub = openHub { Store.arr(Store.find(StubServer.store().list("premises"), "id", "P-3001001", false), "members").remove(0) }
        hub.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        val service = hub.getString(R.string.menu_payment_arrangement)
        assertTrue("the Bill Services tab lists $service", TestBackend.waitUntil {
            TestBackend.visibleFragments(hub).any { it is OtherServicesFragment && it.view != null && shown(it.requireView(), service) != null }
        })
        clickable(shown(TestBackend.visibleFragments(hub).first { it is OtherServicesFragment }.requireView(), service)!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(hub).peekNextStartedActivity() != null })
        val intent = shadowOf(hub).nextStartedActivity
        assertEquals(OtherServiceLinkUtilitiesActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(OtherServiceLinkUtilitiesActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is OtherServiceLinkUtilitiesFragment && it.view != null } })
        val view = TestBackend.visibleFragments(screen).first { it is OtherServiceLinkUtilitiesFragment }.requireView()
        assertTrue(shown(view, screen.getString(R.string.payment_arrangement_message)) != null)
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS) // past the row's debounced click
        clickable(shown(view, screen.getString(R.string.link_utilities_account))!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(LinkAccountFormActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBillServiceOpensItsPageWithTheAccountOfTheShownPremise() {
        val hub = openHub()
        hub.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        val service = hub.getString(R.string.bill_options_fee_waiver_title_short)
        assertTrue("the Bill Services tab lists $service", TestBackend.waitUntil {
            TestBackend.visibleFragments(hub).any { it is OtherServicesFragment && it.view != null && shown(it.requireView(), service) != null }
        })
        clickable(shown(TestBackend.visibleFragments(hub).first { it is OtherServicesFragment }.requireView(), service)!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(hub).peekNextStartedActivity() != null })
        val web = shadowOf(hub).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Bea's one premise is Alex's, shared with her: the page gets its account's number.
        val premise = Store.find(StubServer.store().list("premises"), "id", "P-3001001", false)
        val account = Store.str(Store.arr(premise, "accounts")[0].asJsonObject, "account_number")
        assertEquals(Store.str(urls(), "utilities_fee_waiver") + "?account=" + account, web.getStringExtra("sg.com.brilalor.spservices.Url"))
    }

    @Test
    fun theServicesLinksOpenTheHubAndTheOpenAccountPage() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val main = SignedIn.main().get()
        fun follow(link: String) = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse(link))).last()
        val page = follow("https://link.example/services")
        assertEquals(UtilitiesServicesActivity::class.java.name, page.component!!.className)
        val hub = Robolectric.buildActivity(UtilitiesServicesActivity::class.java, page).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(hub).any { it is UtilityApplicationFragment && it.view != null } })

        // This link names no page: the open-account web view loads the configured one.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, follow("https://link.example/services/open_utilities")).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(web).any { it is OpenAccountWebViewFragment && it.view != null } })
        assertEquals(Store.str(urls(), "utilities_open_account"), shadowOf(web.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }

    @Test
    fun theApplicationTabListsItsServicesAgainWhenTheHubComesBackFromTheBackStack() {
        val hub = openHub()
        val page = TestBackend.visibleFragments(hub).first { it is UtilityApplicationFragment }
        // Another screen over the hub, then back: the page keeps its instance and gets a new view.
        hub.supportFragmentManager.beginTransaction().replace(page.requireParentFragment().id, Fragment()).addToBackStack(null).commit()
        assertTrue(TestBackend.waitUntil { page.view == null })
        hub.supportFragmentManager.popBackStackImmediate()

        val open = hub.getString(R.string.title_opening_utilities_houzz)
        assertTrue("the page lists $open again", TestBackend.waitUntil { page.view != null && shown(page.requireView(), open) != null })
    }

    @Test
    fun theBillServicesTabListsItsServicesAgainWhenTheHubComesBackFromTheBackStack() {
        val hub = openHub()
        hub.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        val service = hub.getString(R.string.bill_options_fee_waiver_title_short)
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(hub).any { it is OtherServicesFragment && it.view != null } })
        val page = TestBackend.visibleFragments(hub).first { it is OtherServicesFragment }
        assertTrue("the Bill Services tab lists $service", TestBackend.waitUntil { shown(page.requireView(), service) != null })
        // Another screen over the hub, then back: the page keeps its instance and gets a new view.
        hub.supportFragmentManager.beginTransaction().replace(page.requireParentFragment().id, Fragment()).addToBackStack(null).commit()
        assertTrue(TestBackend.waitUntil { page.view == null })
        hub.supportFragmentManager.popBackStackImmediate()
        hub.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()

        assertTrue("the page lists $service again", TestBackend.waitUntil { page.view != null && shown(page.requireView(), service) != null })
    }

    /** An empty flag of a bill service item (the services file's <ebs/>) reads as no text, not a crash. */
    @Test
    fun anEmptyTagOfAServiceItemReadsAsNoText() {
        val item = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse("<item><ebs/><url> giro </url></item>".byteInputStream()).documentElement
        assertEquals("", "ebs".getXmlTagValue(item))
        assertEquals("giro", "url".getXmlTagValue(item))
    }
}
