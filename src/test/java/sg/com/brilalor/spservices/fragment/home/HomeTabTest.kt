package sg.com.brilalor.spservices.fragment.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.ConsumptionChartFragmentV2
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.MaintenanceChartFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The home tab: started from the launcher and signed in, the user sees MainActivity's first tab,
 * the dashboard, with the welcome card greeting them by the name the stub server holds, and the
 * server's home banner.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeTabGreetsTheUserAndShowsTheServersBanner() {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment } })
        val home = TestBackend.visibleFragments(main).first { it is HomeFragment }.requireView()
        val name = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "display_name")
        assertTrue("the welcome card greets $name", TestBackend.waitUntil { texts(home).any { it.contains(name) } })
        val placement = Store.find(Store.arr(StubServer.store().section("home"), "placements"), "key", "home_primary", false)
        val banner = Store.str(Store.obj(Store.arr(placement, "content")[0].asJsonObject, "creative"), "title")
        assertTrue("the home banner shows $banner", TestBackend.waitUntil { texts(home).contains(banner) })
    }

    /** While the server has the home chart under maintenance, the chart's place shows the server's notice. */
    @Test
    fun underMaintenanceTheChartsPlaceShowsTheServersNotice() {
        SignedIn.startFromLauncher {
            Store.arr(StubServer.store().section("system_status"), "modules").add(JsonParser.parseString(
                """{"id": "home_chart", "schedules": [{"title": "Charts are resting", "message": "Back after the upgrade.",
                   "start_time": "2020-01-01T00:00:00Z", "end_time": "2099-01-01T00:00:00Z"}]}"""))
        }
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is MaintenanceChartFragment && it.view != null } })
        val notice = TestBackend.visibleFragments(main).first { it is MaintenanceChartFragment }.requireView()
        assertTrue(TestBackend.waitUntil { texts(notice).containsAll(listOf("Charts are resting", "Back after the upgrade.")) })
    }

    /**
     * The server puts the accounts service (jarvis) under maintenance while the home tab shows its chart: pulled
     * down, the tab shows the server's notice in the chart's place, instead of the chart.
     */
    @Test
    fun maintenanceStartingWhileTheChartShowsTakesTheChartsPlace() {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ConsumptionChartFragmentV2 } })
        Store.arr(StubServer.store().section("system_status"), "modules").add(JsonParser.parseString(
            """{"id": "jarvis", "schedules": [{"title": "Accounts are resting", "message": "Back after the upgrade.",
               "start_time": "2020-01-01T00:00:00Z", "end_time": "2099-01-01T00:00:00Z"}]}"""))

        // The pull's animation does not run under Robolectric: its refresh listener is what the pull calls.
        val pull = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is MaintenanceChartFragment && it.view != null } })
        assertFalse(TestBackend.visibleFragments(main).any { it is ConsumptionChartFragmentV2 })
        val container = main.findViewById<ViewGroup>(R.id.containerChart)!!
        assertTrue("one chart in the chart's place", TestBackend.waitUntil { container.childCount == 1 })
    }
}
