package sg.com.brilalor.spservices.fragment.ev

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evcharging.ui.ChargingPointAdapter
import app.evcharging.ui.ChargingTypeAdapter
import app.evcharging.ui.ChargingTypeViewHolder
import app.evcharging.ui.ChargingPointViewHolder
import com.huawei.hms.site.widget.SearchIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvChargingPointsActivity
import sg.com.brilalor.spservices.fragment.HomeFragment
import java.time.Duration
import java.util.Locale

/**
 * Finding a charger as home's "EV charging" shortcut opens it: with the device at Tampines (its
 * location through the platform's LocationManager, as without Google Play services), the list shows
 * the server's charging points (/eva/v1/locations) nearest first, and a tap on one opens its details;
 * the type filter (the server's connector prices) keeps the points with the chosen connector; a point
 * favoured in its details shows in the favourites that the map screen opens, and opens its charging info there;
 * a place picked in the location search sorts the points nearest to it.
 */
@RunWith(RobolectricTestRunner::class)
class EvFindChargerTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun views(view: View): List<View> =
        if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun withText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.text.toString() == text }

    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    /** Under Robolectric's small screen a list may have no room for rows: it lays them out in a phone screen's size. */
    private fun laidOut(recycler: RecyclerView): RecyclerView = recycler.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Home's shortcut -> the charging points list, the device at Tampines Hub; the list's recycler once it shows [names].
     * [onServer] changes the server's data once it runs.
     */
    private fun openList(vararg names: String, onServer: () -> Unit = {}): Pair<EvChargingPointsActivity, RecyclerView> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        EvApp.start()
        onServer()
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment } })
        val home = TestBackend.visibleFragments(main).first { it is HomeFragment }.requireView()
        val shortcut = main.getString(R.string.label_ev_charging_points)
        assertTrue(TestBackend.waitUntil { withText(home, shortcut) != null })
        clickable(withText(home, shortcut)!!).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(EvChargingPointsActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(EvChargingPointsActivity::class.java, intent).setup().get()
        // The device is at Tampines Hub, far from Marina Square (reported until the list listens).
        val tampines = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 1.3530
            longitude = 103.9400
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        var recycler: RecyclerView? = null
        assertTrue(TestBackend.waitUntil {
            shadowOf(locations).simulateLocation(tampines)
            val list = TestBackend.visibleFragments(activity).firstOrNull { it is EvChargingPointListFragmentV2 }?.view
            recycler = list?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull { it.adapter is ChargingPointAdapter }
            (recycler?.adapter as? ChargingPointAdapter)?.items?.map { it.chargingPointLocation.address?.name } == names.toList()
        })
        return activity to recycler!!
    }

    @Test
    fun theServersPointsShowNearestFirstAndOneOpensItsDetails() {
        val (activity, recycler) = openList("Tampines Hub", "Marina Square Carpark")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val first = laidOut(recycler).findViewHolderForAdapterPosition(0) as ChargingPointViewHolder
        (first.binding.actionButton as View).performClick()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(activity).any { it is ChargingPointDetailFragmentV2 && it.view?.let { v -> TestBackend.texts(v).contains("Tampines Hub") } == true }
        })
    }

    @Test
    fun theTypeFilterKeepsThePointsWithThatConnector() {
        val (activity, _) = openList("Tampines Hub", "Marina Square Carpark")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.findViewById<View>(R.id.cardViewFilter)!!.performClick()
        // The server's connector prices give the filter's types; DC 50 is Marina Square's only.
        var types: RecyclerView? = null
        assertTrue(TestBackend.waitUntil {
            types = TestBackend.visibleFragments(activity).firstOrNull { it is ChargingTypesFilterFragmentV2 }?.view?.findViewById(R.id.itemList)
            (types?.adapter as? ChargingTypeAdapter)?.itemList?.map { it.type } == listOf("AC 7.4", "AC 22", "DC 50")
        })
        (laidOut(types!!).findViewHolderForAdapterPosition(2) as ChargingTypeViewHolder).chargingTypeFilter.binding.checkBox.performClick()
        (types!!.parent as View).findViewById<View>(R.id.actionButton)!!.performClick()
        assertTrue(TestBackend.waitUntil {
            val list = TestBackend.visibleFragments(activity).firstOrNull { it is EvChargingPointListFragmentV2 }?.view
            val points = list?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull { it.adapter is ChargingPointAdapter }
            (points?.adapter as? ChargingPointAdapter)?.items?.map { it.chargingPointLocation.address?.name } == listOf("Marina Square Carpark")
        })
    }

    @Test
    fun aChargerWithoutAPriceStillOpensTheTypeFilter() {
        // Tampines Hub's first AC 7.4 charger has no price; its neighbour's price stands for the type.
        val (activity, _) = openList("Tampines Hub", "Marina Square Carpark") {
            EvApp.charger("SG-SMO-E001001").remove("tariff_price")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.findViewById<View>(R.id.cardViewFilter)!!.performClick()
        assertTrue(TestBackend.waitUntil {
            val types = TestBackend.visibleFragments(activity).firstOrNull { it is ChargingTypesFilterFragmentV2 }?.view?.findViewById<RecyclerView>(R.id.itemList)
            (types?.adapter as? ChargingTypeAdapter)?.itemList?.map { it.type } == listOf("AC 7.4", "AC 22", "DC 50")
        })
    }

    @Test
    fun aFavouredPointShowsInTheFavouritesFromTheMap() {
        val (activity, recycler) = openList("Tampines Hub", "Marina Square Carpark")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        ((laidOut(recycler).findViewHolderForAdapterPosition(0) as ChargingPointViewHolder).binding.actionButton as View).performClick()
        var detail: ChargingPointDetailFragmentV2? = null
        assertTrue(TestBackend.waitUntil {
            detail = TestBackend.visibleFragments(activity).firstOrNull { it is ChargingPointDetailFragmentV2 } as ChargingPointDetailFragmentV2?
            detail?.view != null
        })
        detail!!.requireView().findViewById<View>(R.id.toggleButtonFavourite)!!.performClick()
        detail!!.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.findViewById<View>(R.id.mapView)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is MapDetailsFragmentV2 } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        TestBackend.visibleFragments(activity).first { it is MapDetailsFragmentV2 }.requireView().findViewById<View>(R.id.textViewViewFav)!!.performClick()
        var points: RecyclerView? = null
        assertTrue(TestBackend.waitUntil {
            val favourites = TestBackend.visibleFragments(activity).firstOrNull { it is FavouriteChargingPointsFragmentV2 }?.view
            points = favourites?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull { it.adapter is ChargingPointAdapter }
            (points?.adapter as? ChargingPointAdapter)?.items?.map { it.chargingPointLocation.address?.name } == listOf("Tampines Hub")
        })
        // A favourite opens its charging info.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        ((laidOut(points!!).findViewHolderForAdapterPosition(0) as ChargingPointViewHolder).binding.actionButton as View).performClick()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(activity).any { it is ChargingInfoFragmentV2 && it.view?.let { v -> TestBackend.texts(v).contains("Tampines Hub") } == true }
        })
    }

    /** A device language that writes decimals with a comma (German) still gets the nearest point first. */
    @Test
    fun aCommaDecimalLanguageStillShowsTheNearestFirst() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            openList("Tampines Hub", "Marina Square Carpark")
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** The location search (Site Kit's, without Google Play services): the place picked sorts the points nearest to it and names the list. */
    @Test
    fun aSearchedPlaceSortsThePointsNearestToIt() {
        val (activity, _) = openList("Tampines Hub", "Marina Square Carpark")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        val list = TestBackend.visibleFragments(activity).first { it is EvChargingPointListFragmentV2 } as EvChargingPointListFragmentV2
        list.binding.subtitleText.performClick()
        var search: Intent? = null
        assertTrue(TestBackend.waitUntil {
            search = shadowOf(activity).nextStartedActivityForResult?.intent
            search?.action == SearchIntent.ACTION_SEARCH
        })
        // The user picks Raffles Place in the search screen.
        shadowOf(activity).receiveResult(search!!, Activity.RESULT_OK, Intent().putExtra(SearchIntent.EXTRA_NAME, "Raffles Place")
            .putExtra(SearchIntent.EXTRA_LAT, 1.2840).putExtra(SearchIntent.EXTRA_LNG, 103.8514))
        val tampines = Location(LocationManager.GPS_PROVIDER).apply { latitude = 1.3530; longitude = 103.9400; accuracy = 5f }
        val locations = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        assertTrue(TestBackend.waitUntil {
            shadowOf(locations).simulateLocation(tampines.apply { time = System.currentTimeMillis() })
            val shown = TestBackend.visibleFragments(activity).firstOrNull { it is EvChargingPointListFragmentV2 } as EvChargingPointListFragmentV2?
            val points = shown?.view?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull { it.adapter is ChargingPointAdapter }
            shown?.binding?.subtitleText?.text.toString() == "Raffles Place" &&
                (points?.adapter as? ChargingPointAdapter)?.items?.map { it.chargingPointLocation.address?.name } == listOf("Marina Square Carpark", "Tampines Hub")
        })
    }

    /** The `ev` link opens the charging points, as home's shortcut does. */
    @Test
    fun theEvLinkOpensTheChargingPoints() {
        EvApp.start()
        val page = SignedIn.main().get().deepLinkManager
            .resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ev"))).last()
        assertEquals(EvChargingPointsActivity::class.java.name, page.component!!.className)
        val activity = Robolectric.buildActivity(EvChargingPointsActivity::class.java, page).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvChargingPointListFragmentV2 } })
    }
}
