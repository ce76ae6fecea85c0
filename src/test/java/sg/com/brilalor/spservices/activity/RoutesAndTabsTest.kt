package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.PayTabFragmentV2
import sg.com.brilalor.spservices.fragment.ProfileFragment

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
}
