/*
 * Each test signs in, follows the home card's "See all" link to capture the marketplace's start
 * intent, optionally edits the stub server's data, then builds the marketplace activity from that
 * intent under Robolectric. The screen loads asynchronously, so assertions poll with
 * `TestBackend.waitUntil` instead of checking once. `open` and `started` are shared by all three
 * tests. `open` depends on `started` to pick the right intent out of the shadow's queue of started
 * activities.
 */
package sg.com.brilalor.spservices.fragment.solsavex

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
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
import sg.com.brilalor.spservices.fragment.HomeSolsaVexFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The Green Marketplace, opened from the home screen's card: the catalogue shows
 * the server's published products (data.json "gmp"), featured first, with the partners' disclaimer
 * on the first visit; tapping a product opens its page with the server's details.
 */
@RunWith(RobolectricTestRunner::class)
class GreenMarketplaceTest {

    /**
     * Runs after every test, passing or failing, so that the backend that test started is stopped.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun catalogueShowsTheServersProductsAndOpensAProductsPage() {
        val main = SignedIn.mainActivity().get()
        val market = open(main)

        val products = market.findViewById<RecyclerView>(R.id.recyclerViewProduct)!!
        // The list binds its rows after the catalogue arrives, so this waits for exactly two rows.
        // The name check then requires the featured product first.
        assertTrue(TestBackend.waitUntil { products.childCount == 2 })
        assertEquals(listOf("Rooftop Solar Panels", "Smart Thermostat"),
            (0 until products.childCount).map { texts(products.getChildAt(it))[0] })

        // On a first visit the disclaimer is the latest dialog. Its positive button is clicked and
        // the test waits for it to close before the product tap.
        val disclaimer = ShadowDialog.getLatestDialog()!!
        assertTrue(disclaimer.isShowing)
        disclaimer.findViewById<View>(R.id.buttonPositive)!!.performClick()
        assertTrue(TestBackend.waitUntil(300) { !disclaimer.isShowing })
        // A plain pause before the next click, with no condition to meet.
        TestBackend.waitUntil(300)

        products.getChildAt(0).performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(market).any { it is SolsaVexDetailFragment } })
        val page = TestBackend.visibleFragments(market).first { it is SolsaVexDetailFragment }.requireView()
        assertTrue(TestBackend.waitUntil { texts(page).contains("5% off installation") })
        val shown = texts(page)
        // This passes only when both labels are shown and the quote one comes first. For example,
        // with labels at 3 and 5 the range 0 until 5 holds 3. If "Request a quote" is missing, its
        // index is -1 and falls outside the range. If "Book a site visit" is missing, the range 0
        // until -1 is empty.
        assertTrue(shown.indexOf("Request a quote") in 0 until shown.indexOf("Book a site visit"))
        TestBackend.waitUntil(300)
    }

    @Test
    fun catalogueWithoutPublishedProductsOffersTheWayBackHome() {
        val main = SignedIn.mainActivity().get()
        val market = open(main) {
            // Marking every product DRAFT leaves nothing published. Because this runs before the
            // activity is built, the first load already gets the empty catalogue.
            Store.arr(StubServer.store().section("gmp"), "products").forEach { it.asJsonObject.addProperty("status", "DRAFT") }
        }

        assertTrue(TestBackend.waitUntil { texts(market.window.decorView).contains(market.getString(R.string.products_empty_title)) })
        market.findViewById<View>(R.id.buttonCTA)!!.performClick()
        val home = started(market, MainActivity::class.java.name)
        // The extra defaults to 0, so an intent that carries no start tab fails here.
        assertEquals(R.id.action_home, home.getIntExtra("sg.com.brilalor.spservices.StartTab", 0))
        TestBackend.waitUntil(300)
    }

    @Test
    fun categoryTabsShowEachOfTheServersCategoriesOnce() {
        SignedIn.startFromLauncher {
            // This runs inside the launcher start, before the main screen loads, so the categories
            // toggle is already set when the client config is read.
            StubServer.store().section("client_config").getAsJsonObject("feature_toggles").addProperty("gmp_categories_min_version", "1.0.0")
        }
        val market = open(SignedIn.main().get())

        val tabs = market.findViewById<TabLayout>(R.id.tabCategory)!!
        assertTrue(TestBackend.waitUntil { tabs.tabCount > 0 })
        // Comparing the whole list catches both a missing category and a repeated tab.
        assertEquals(listOf("Solar", "Home"), (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!)[0] })
        TestBackend.waitUntil(300)
    }

    /**
     * The marketplace, started from the home tab's Green Marketplace card by its "See all" link;
     * [data] may change the server's data before the marketplace loads it.
     */
    private fun open(main: MainActivity, data: () -> Unit = {}): GreenMarketplaceActivity {
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeSolsaVexFragment && it.view != null } })
        val card = TestBackend.visibleFragments(main).first { it is HomeSolsaVexFragment }.requireView()
        val seeAll = main.getString(R.string.see_all)
        assertTrue("the card shows its link: $seeAll", TestBackend.waitUntil { TestBackend.shown(card, seeAll) != null })
        // Clicks the clickable view that holds the "See all" text, which may not be the text view
        // itself.
        TestBackend.clickable(TestBackend.shown(card, seeAll)!!).performClick()
        val intent = started(main, GreenMarketplaceActivity::class.java.name)
        TestBackend.waitUntil(300)
        // Runs after the start intent is caught but before the activity exists, so server edits
        // reach its first load.
        data()
        // Robolectric does not launch started activities itself, so the marketplace is built from
        // the captured intent.
        return Robolectric.buildActivity(GreenMarketplaceActivity::class.java, intent).setup().get()
    }

    /**
     * The first start of the activity [className] from [activity] (started activities share one
     * queue with the new user's introduction over the home tab).
     */
    private fun started(activity: Activity, className: String): Intent {
        var intent: Intent? = null
        assertTrue("$className started", TestBackend.waitUntil {
            // Each poll takes one intent off the queue. Intents for other classes are dropped, and
            // `?: intent` keeps a match found on an earlier poll. For example, with [introduction,
            // marketplace] queued, the first poll discards the introduction and the second returns
            // the marketplace.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == className } ?: intent
            intent != null
        })
        return intent!!
    }
}
