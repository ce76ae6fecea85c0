package sg.com.brilalor.spservices.fragment.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import sg.com.brilalor.spservices.activity.ExploreActivity
import sg.com.brilalor.spservices.activity.GreenMarketplaceActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.MeterReadingActivity
import sg.com.brilalor.spservices.fragment.ExploreFragmentV2
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingLandingOnceFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * Explore, opened the way the home tab opens it: its More shortcut starts ExploreActivity, whose
 * grid shows the app's services under their headings, the prepaid tile for the user's prepaid
 * premise and the server's promotion (data.json "home" placement infinity_explore_v2); a tap on a
 * tile opens that tile's screen, and the GreenUP tile goes back to the GreenUP tab.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun views(view: View): List<View> =
        if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun withText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.text.toString() == text }

    /** The tapped row: the nearest clickable view around [view]. */
    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    /** Signs in from the launcher and taps the home tab's More shortcut; Explore and its grid. */
    private fun openExplore(): Pair<ExploreActivity, View> {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment } })
        val home = TestBackend.visibleFragments(main).first { it is HomeFragment }.requireView()
        val more = main.getString(R.string.label_more_menu_module_title)
        assertTrue(TestBackend.waitUntil { withText(home, more) != null })

        clickable(withText(home, more)!!).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ExploreActivity::class.java.name, intent.component!!.className)
        val explore = Robolectric.buildActivity(ExploreActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(explore).any { it is ExploreFragmentV2 } })
        return explore to TestBackend.visibleFragments(explore).first { it is ExploreFragmentV2 }.requireView()
    }

    @Test
    fun moreShortcutOpensExploreWithTheServersPromotionAndATileOpensItsScreen() {
        val (explore, grid) = openExplore()

        val placement = Store.find(Store.arr(StubServer.store().section("home"), "placements"), "key", "infinity_explore_v2", false)
        val promotion = Store.str(Store.obj(Store.arr(placement, "content")[0].asJsonObject, "creative"), "title")
        assertTrue("the promotion $promotion shows", TestBackend.waitUntil { withText(grid, promotion) != null })
        val marketplace = explore.getString(R.string.exploremodule_action_green_marketplace)
        assertTrue(TestBackend.waitUntil { withText(grid, explore.getString(R.string.exploremodule_header_esg_community)) != null })
        assertTrue(TestBackend.waitUntil { withText(grid, marketplace) != null })
        // The user's second premise has a prepaid meter on the server, so its tile shows.
        assertTrue(TestBackend.waitUntil { withText(grid, explore.getString(R.string.exploremodule_action_ppms)) != null })

        clickable(withText(grid, marketplace)!!).performClick()
        assertTrue(TestBackend.waitUntil {
            shadowOf(explore).peekNextStartedActivity()?.component?.className == GreenMarketplaceActivity::class.java.name
        })
    }

    @Test
    fun greenUpTileGoesBackToTheGreenUpTab() {
        val (explore, grid) = openExplore()
        val greenUp = explore.getString(R.string.exploremodule_action_community)
        assertTrue(TestBackend.waitUntil { withText(grid, greenUp) != null })

        clickable(withText(grid, greenUp)!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(explore).peekNextStartedActivity() != null })
        val tab = shadowOf(explore).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tab.component!!.className)
        assertEquals(R.id.action_greenup, tab.getIntExtra("sg.com.brilalor.spservices.StartTab", 0))
    }

    /** The Meter readings tile opens meter reading, which on the first visit shows its landing page with the server's windows. */
    @Test
    fun meterReadingsTileOpensMeterReading() {
        val (explore, grid) = openExplore()
        val meter = explore.getString(R.string.exploremodule_action_meter_readings)
        assertTrue(TestBackend.waitUntil { withText(grid, meter) != null })

        clickable(withText(grid, meter)!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(explore).peekNextStartedActivity() != null })
        val intent = shadowOf(explore).nextStartedActivity
        assertEquals(MeterReadingActivity::class.java.name, intent.component!!.className)
        val entry = Robolectric.buildActivity(MeterReadingActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(entry).any { it is MeterReadingLandingOnceFragment } })
        val landing = TestBackend.visibleFragments(entry).first { it is MeterReadingLandingOnceFragment } as MeterReadingLandingOnceFragment
        assertTrue(TestBackend.waitUntil { landing.viewModel.meterReadings.value?.isNotEmpty() == true })
    }
}
