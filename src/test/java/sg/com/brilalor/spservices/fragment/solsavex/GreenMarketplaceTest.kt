package sg.com.brilalor.spservices.fragment.solsavex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenRoutes
import app.model.Label
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.GreenMarketplaceActivity
import sg.com.brilalor.spservices.activity.MainActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * The Green Marketplace, opened by its route as the home screen's card does: the catalogue shows
 * the server's published products (data.json "gmp"), featured first, with the partners' disclaimer
 * on the first visit; tapping a product opens its page with the server's details.
 */
@RunWith(RobolectricTestRunner::class)
class GreenMarketplaceTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun catalogueShowsTheServersProductsAndOpensAProductsPage() {
        val main = SignedIn.mainActivity().get()
        val market = open(main)

        val products = market.findViewById<RecyclerView>(R.id.recyclerViewProduct)!!
        assertTrue(TestBackend.waitUntil { products.childCount == 2 })
        assertEquals(listOf("Rooftop Solar Panels", "Smart Thermostat"),
            (0 until products.childCount).map { texts(products.getChildAt(it))[0] })

        val disclaimer = ShadowDialog.getLatestDialog()!!
        assertTrue(disclaimer.isShowing)
        disclaimer.findViewById<View>(R.id.buttonPositive)!!.performClick()
        assertTrue(TestBackend.waitUntil(300) { !disclaimer.isShowing })
        TestBackend.waitUntil(300)

        products.getChildAt(0).performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(market).any { it is SolsaVexDetailFragment } })
        val page = TestBackend.visibleFragments(market).first { it is SolsaVexDetailFragment }.requireView()
        assertTrue(TestBackend.waitUntil { texts(page).contains("5% off installation") })
        val shown = texts(page)
        assertTrue(shown.indexOf("Request a quote") in 0 until shown.indexOf("Book a site visit"))
        TestBackend.waitUntil(300)
    }

    @Test
    fun catalogueWithoutPublishedProductsOffersTheWayBackHome() {
        val main = SignedIn.mainActivity().get()
        Store.arr(StubServer.store().section("gmp"), "products").forEach { it.asJsonObject.addProperty("status", "DRAFT") }
        val market = open(main)

        assertTrue(TestBackend.waitUntil { texts(market.window.decorView).contains(market.getString(R.string.products_empty_title)) })
        market.findViewById<View>(R.id.buttonCTA)!!.performClick()
        val home = shadowOf(market).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(R.id.action_home, home.getIntExtra("sg.com.brilalor.spservices.StartTab", 0))
        TestBackend.waitUntil(300)
    }

    /** The marketplace, started by its route as the home screen's card starts it. */
    private fun open(main: MainActivity): GreenMarketplaceActivity {
        main.navigateTo(Label(ScreenRoutes.GREEN_MARKETPLACE_ACTIVITY))
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(GreenMarketplaceActivity::class.java, intent).setup().get()
    }
}
