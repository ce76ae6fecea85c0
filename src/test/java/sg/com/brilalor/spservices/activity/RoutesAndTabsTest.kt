package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.analytics.ScreenRoutes
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.PayTabFragmentV2
import sg.com.brilalor.spservices.fragment.ProfileFragment
import sg.com.brilalor.spservices.fragment.webview.UploadFileWebViewFragment

/**
 * The tab and route resolution the app's links rest on: MainActivity's StartTab extra (what
 * DeepLinkIntentResolver.getHomeIntent and the routers' tab intents carry) and the resolver's
 * fallbacks for links that no route takes.
 */
@RunWith(RobolectricTestRunner::class)
class RoutesAndTabsTest {

    @After
    fun stopServer() = TestBackend.stop()

    private val startTab = "sg.com.brilalor.spservices.StartTab"

    private fun main(tab: Int?): ActivityController<MainActivity> {
        val intent = Intent().setClassName("sg.com.brilalor.spservices", MainActivity::class.java.name)
        tab?.let { intent.putExtra(startTab, it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun selected(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId

    @Test
    fun theStartTabPicksTheTabALinkBackSwitchesItAndAnUnknownOneOpensHome() {
        SignedIn.start()
        val controller = main(R.id.action_profile)
        val main = controller.get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment } })
        assertEquals(R.id.action_profile, selected(main))
        assertFalse(TestBackend.visibleFragments(main).any { it is HomeFragment })

        controller.newIntent(Intent().putExtra(startTab, R.id.action_bill))
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is PayTabFragmentV2 } })
        assertEquals(R.id.action_bill, selected(main))
        assertFalse(TestBackend.visibleFragments(main).any { it is ProfileFragment })

        val other = main(R.id.bottomNavigationView).get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(other).any { it is HomeFragment } })
        assertEquals(R.id.action_home, selected(other))
    }

    @Test
    fun linksThatNoRouteTakesFallBackToHomeTheWebViewOrTheirApp() {
        SignedIn.start()
        val links = main(null).get().deepLinkManager
        fun resolve(link: String?) = links.resolveIntents(Intent(Intent.ACTION_VIEW, link?.let { Uri.parse(it) })).toList()

        val noData = resolve(null).single()
        assertEquals(ScreenRoutes.MAIN_ACTIVITY, noData.component!!.className)
        assertEquals(R.id.action_home, noData.getIntExtra(startTab, 0))

        val unknown = resolve("https://link.example/no_such_page").single()
        assertEquals(ScreenRoutes.MAIN_ACTIVITY, unknown.component!!.className)
        assertTrue(unknown.hasCategory(Intent.CATEGORY_LAUNCHER))

        val outside = resolve("https://www.example.org/tips").single()
        assertEquals(ScreenRoutes.WEB_VIEW_ACTIVITY, outside.component!!.className)
        assertEquals("https://www.example.org/tips", outside.getStringExtra("sg.com.brilalor.spservices.Url"))

        assertEquals(Intent.ACTION_DIAL, resolve("tel:1800").single().action)

        val bank = resolve("upapp://uob/und?code=c1&state=s1&nonce=n1").single()
        assertEquals(ScreenRoutes.CHECKOUT_ACTIVITY, bank.component!!.className)
        assertEquals(listOf("c1", "s1", "n1"), listOf("code", "state", "nonce").map { bank.getStringExtra(it) })
        assertEquals(ScreenRoutes.MAIN_ACTIVITY, resolve("upapp://uob/und?code=c1&state=s1").single().component!!.className)

        // A link that needs a newer app asks for the update over the home tab.
        val newer = resolve("https://link.example/payment_methods?min_appversion=99.0.0")
        assertEquals(listOf(ScreenRoutes.MAIN_ACTIVITY, ScreenRoutes.APP_UPDATE_DIALOG_ACTIVITY), newer.map { it.component!!.className })
    }

    /** The link paths that no screen's own test follows: each opens the tab or the declared screen its handler names. */
    @Test
    fun eachLinkPathOpensTheTabOrScreenItsHandlerNames() {
        SignedIn.start()
        val main = main(null).get()
        fun last(link: String) = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse(link))).last()

        mapOf("home" to R.id.action_home, "homeup" to R.id.action_home, "profile" to R.id.action_profile,
            "bill" to R.id.action_bill, "app_rename" to R.id.action_greenup).forEach { (path, tab) ->
            val intent = last("https://link.example/$path")
            assertEquals(path, ScreenRoutes.MAIN_ACTIVITY, intent.component!!.className)
            assertEquals(path, tab, intent.getIntExtra(startTab, 0))
        }
        mapOf(
            "greenfeed" to ScreenRoutes.GREEN_FEED,
            "consumer-rec" to ScreenRoutes.REC_PURCHASE_ACTIVITY,
            "bill/mgc" to ScreenRoutes.REC_PURCHASE_ACTIVITY,
            "gmp" to ScreenRoutes.GREEN_MARKETPLACE_ACTIVITY,
            "rentebex" to ScreenRoutes.GREEN_GOALS_DETAIL_ACTIVITY,
            "personal_info" to ScreenRoutes.UPDATE_PROFILE_ACTIVITY,
            "scan_qr" to ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY,
            "order_status?OrderId=O-1" to ScreenRoutes.TRANSACTION_DETAILS_ACTIVITY,
            "bolt_receipt?OrderId=O-1" to ScreenRoutes.REC_TRANS_DETAILS_ACTIVITY,
            "share/?link=https%3A%2F%2Flink.example%2Fgmp" to ScreenRoutes.GREEN_MARKETPLACE_ACTIVITY
        ).forEach { (path, screen) ->
            val intent = last("https://link.example/$path")
            assertEquals(path, screen, intent.component!!.className)
            assertNotNull("$path: the app declares $screen", main.packageManager.resolveActivity(intent, 0))
        }
        assertEquals("O-1", last("https://link.example/order_status?OrderId=O-1").getStringExtra("sg.com.brilalor.spservices.OrderId"))
        assertEquals(Intent.ACTION_SENDTO, last("mailto:help@example.com").action)
        assertEquals(ScreenRoutes.MAIN_ACTIVITY, last("https://utilities.app.example/?action=applaunch").component!!.className)
    }

    /** A link to a page outside the app opens in the app's web view, which loads that page. */
    @Test
    fun anOutsideLinkLoadsInTheAppsWebView() {
        SignedIn.start()
        val page = main(null).get().deepLinkManager
            .resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.org/tips"))).single()
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(web).any { it is UploadFileWebViewFragment && it.view != null } })
        val view = web.findViewById<WebView>(R.id.webView)!!
        assertTrue(TestBackend.waitUntil { shadowOf(view).lastLoadedUrl == "https://www.example.org/tips" })
    }
}
