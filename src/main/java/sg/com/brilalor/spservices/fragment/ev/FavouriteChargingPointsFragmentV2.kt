/*
 * Shows the user's favourite charging points as a vertical list and feeds location fixes to the
 * view model so that list stays sorted by position. Fixes reach onLocationChanged through a
 * LocationListenerAdapter wrapping this fragment and trigger the view model's re-sort. The sorted
 * list returns through sortedChargingPoints, is filtered to favourites and pushed into the
 * adapter. Updates are requested in onViewCreated and onStart and removed in onStop.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.evcharging.ui.ChargingPointAdapter
import app.databinding.FrameRecyclerBinding
import androidx.core.content.ContextCompat
import ui.ListDividerDecoration
import app.util.LocationChangeCallback
import app.util.LocationListenerAdapter
import com.google.android.gms.location.LocationRequest
import dagger.hilt.android.AndroidEntryPoint
import location.LocationClient
import location.LocationRequestBuilder
import locationservice.LocationServiceProvider
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

/**
 * A simple [Fragment] subclass.
 * Use the [FavouriteChargingPointsFragmentV2.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class FavouriteChargingPointsFragmentV2 : Hilt_FavouriteChargingPointsFragmentV2<FrameRecyclerBinding>(), LocationChangeCallback {

    companion object {
        fun newInstance(): FavouriteChargingPointsFragmentV2 = FavouriteChargingPointsFragmentV2()
    }

    private var evChargingPointListAdapter: ChargingPointAdapter? = null
    private var locationCallback: LocationListenerAdapter? = null
    /**
     * Assigned in onViewCreated only when a context exists, and must be set before
     * startLocationUpdates or onStop runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationProviderClient: LocationClient

    override val viewModel: EvChargingListViewModelV2 by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FrameRecyclerBinding =
        BindingInflater

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            fusedLocationProviderClient = LocationServiceProvider.getFusedLocationProviderClient(it)
        }
        startLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Asks for high-accuracy fixes every 10 seconds, and no faster than that, delivered on the
        // main thread to locationCallback.
        fusedLocationProviderClient.requestUpdates(
            LocationRequestBuilder().apply {
                setInterval(10000L)
                setFastestInterval(10000L)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            },
            locationCallback, Looper.getMainLooper()
        )
    }

    override fun doBindings() {
        setTitle(R.string.title_favourite_charging_points)

        context?.let {
            binding.recycler.apply {
                layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)

                evChargingPointListAdapter = ChargingPointAdapter().apply {
                    // A tap opens the charging info screen for that point and logs a click event
                    // carrying its street, or orEmpty's result when the address or street is null.
                    pointClickListener = { point ->
                        navigateTo(ChargingInfoFragmentV2.newInstance(point))
                        viewModel.trackClickEvent("Select Favourite Locations", point.chargingPointLocation.address?.street.orEmpty())
                    }
                }
                binding.recycler.adapter = evChargingPointListAdapter
                addItemDecoration(
                    ListDividerDecoration(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.list_item_divider
                        )
                    )
                )
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        locationCallback = LocationListenerAdapter(this)
        // Fills the list from the current value right away; a null value yields an empty list and
        // so the empty state.
        val chargingPoints = getFavoriteChargingPoints(viewModel.sortedChargingPoints.value)
        updateChargingPoints(chargingPoints)
        viewModel.sortedChargingPoints.observe(viewLifecycleOwner) {
            updateChargingPoints(getFavoriteChargingPoints(it))
        }
    }

    private fun getFavoriteChargingPoints(chargingPoints: List<ChargingPointLocationData>?): MutableList<ChargingPointLocationData> {
        // Keeps only points flagged isFavorite, in their incoming order, and a null list gives an
        // empty one.
        return chargingPoints.orEmpty().filter { point -> point.isFavorite }.toMutableList()
    }

    /**
     * Update recycler view data
     * @param chargingPoints the new data that will be backing the recycler view
     */
    private fun updateChargingPoints(chargingPoints: MutableList<ChargingPointLocationData>) {
        // An empty list hides the recycler and shows the empty-state text, leaving the adapter's
        // previous items in place.
        if (chargingPoints.isEmpty()) {
            binding.recycler.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.recycler.visibility = View.VISIBLE
            evChargingPointListAdapter?.apply {
                items.clear()
                // distinct drops repeats by equality and keeps first occurrences, so [A, B, A] is
                // shown as [A, B].
                items += chargingPoints.distinct()
                notifyDataSetChanged()
            }
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * location listener
     */
    override fun onLocationChanged(location: Location) {
        var chargingFilter = viewModel.getChargingFilter()
        // A filter with a non-empty label and coordinates takes priority over the device fix: its
        // coordinate pair becomes the user location and the received location is ignored.
        chargingFilter?.takeIf {
            it.label.isNotEmpty() && it.coordinates != null
        }?.let { filter ->
            viewModel.userLocation = Location("").apply {
                // The pair's first value is latitude and second is longitude; a null component
                // falls back to 0.0, so coordinates (1.5, null) give latitude 1.5 and longitude
                // 0.0.
                latitude = filter.coordinates?.first?.toDouble() ?: 0.0
                longitude = filter.coordinates?.second?.toDouble() ?: 0.0
            }
            viewModel.applySortOnLatestLocation()
            return
        }

        // Without a usable filter the device fix itself is stored and the list re-sorted.
        viewModel.userLocation = location
        viewModel.applySortOnLatestLocation()

    }

    @SuppressLint("MissingPermission")
    override fun onStart() {
        super.onStart()
        startLocationUpdates()
    }

    override fun onStop() {
        // Updates are requested again in onStart when the screen comes back.
        fusedLocationProviderClient.removeUpdates(locationCallback)
        super.onStop()
    }

    /**
     * Reports the screen and section names plus the EV user and subscription values read from the
     * view model.
     */
    override fun screenViewTrackData() = TrackScreenViewHelper.screenViewBuilder(
        "EV Favourites Screen",
        "Electric Vehicle"
    ).setExtraValues("eva_user", viewModel.evaUser())
        .setExtraValues("eva_subscription", viewModel.evaSubscription())
        .build()
}
