/*
 * Shows EV charging points as markers on a map that may be backed by Google or Huawei through
 * MapWrapper, with a bottom sheet for the point the user taps. Charging-point lists from the
 * activity-scoped view model are redrawn as tagged markers, and the tag (the point id) links a
 * marker back to its data for selection, icon changes and favourites. Location comes from a
 * permission check, then a location-settings check, then updates delivered to onLocationChanged.
 * That method feeds the user position (or the searched place) back into the view model for
 * sorting, and the sorted list refreshes the distance text. The map arrives later through
 * onMapReady, and every drawing method returns early while it is still null.
 */
package sg.com.brilalor.spservices.fragment.ev

import app.adapters.ConnectorInfoAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.map.wrapper.MapPair
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import errors.LocationException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import databinding.MapDetailsBinding
import dialog.MessageDialogConfig
import location.LocationClient
import location.LocationRequestBuilder
import location.SettingsRequestHolder
import locationservice.LocationServiceProvider
import app.map.wrapper.MarkerStyle
import app.map.wrapper.MapClickAdapter
import mapwrapper.MapClickEvent
import app.map.wrapper.MapClickListenerAdapter
import app.map.wrapper.MapReadyCallback
import app.map.wrapper.MapWrapper
import app.map.wrapper.MarkerClickAdapter
import app.map.wrapper.MarkerHandle
import app.map.wrapper.MarkerListenerAdapter
import markeroptions.MarkerOptionsHolder
import app.analytics.TextContentObserver
import payments.isGmsAvailable
import payments.isHmsAvailable
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.model.ev.EvChargingPointAddress
import sg.com.brilalor.spservices.model.ev.isAvailable
import sg.com.brilalor.spservices.model.ev.isLandlord
import sg.com.brilalor.spservices.model.ev.toConnectorInfoData
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2
import app.util.LocationChangeCallback
import app.util.LocationListenerAdapter
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

/**
 * Receives the map through MapReadyCallback.onMapReady and location fixes through
 * LocationChangeCallback.onLocationChanged, which locationCallback forwards here.
 */
class MapDetailsFragmentV2 : Hilt_MapDetailsFragmentV2<MapDetailsBinding>(), MapReadyCallback, LocationChangeCallback {

    /**
     * Scoped to the host activity, so any fragment under that activity asking for this type gets
     * the same instance and the same charging filter and lists.
     */
    override val viewModel: EvChargingListViewModelV2 by activityViewModels()

    /**
     * The point whose bottom sheet is open and whose marker shows the selected icon; null when
     * nothing is selected. Observers match it by id, while the marker click listener compares it
     * with equals.
     */
    private var selectedChargingPoint: ChargingPointLocationData? = null

    override val bindingInflater: (layoutInflater: LayoutInflater,
                                   parent: ViewGroup?, attachToParent: Boolean) -> MapDetailsBinding =
        MapDetailsBinding::inflate

    /**
     * Created in doBindings; while null, updateChargingPointDetails leaves the connector list
     * untouched.
     */
    private var connectorAdapter: ConnectorInfoAdapter? = null

    /**
     * Starts collapsed; toggleAddressInfo flips it and shows or hides textViewDetails to match.
     */
    private var isAddressInfoExpanded = false

    /**
     * Null until onMapReady and reset to null each time initMapFragment looks the map up again.
     */
    private var map: MapWrapper? = null
    /**
     * Replaced in onViewCreated by a value derived from the screen width; the constant is only
     * used until then.
     */
    private var defaultZoomLevel = DEFAULT_ZOOM_LEVEL
    /**
     * Holds only charging-point markers, each tagged with its point id; the search pin is never
     * added, so lookups by id can never hit it. addMarkersOnMap empties and refills it together
     * with the map.
     */
    private val markers = arrayListOf<MarkerHandle>()
    /**
     * Set when the search screen is opened; the next charging-points redraw passes it to
     * zoomToSearchLocationAndAddMarker, and the observer then clears it, so the camera jumps to
     * the searched place once.
     */
    private var shouldZoomToSearchLocation = false
    /**
     * Becomes true once the last known location has moved the camera; while it is false, each
     * onLocationChanged recenters the map. onMyLocationClicked sets it back to false so the next
     * fix recenters again.
     */
    private var zoomOutAnMoveToCurrentLocation = false

    private var shouldFilterChargingPoints = true

    /**
     * The latest raw fix, kept even while a searched place replaces it for sorting, so clearing
     * the search can sort by it again; null until the first update arrives.
     */
    private var lastKnownGPSLocation: Location? = null
    /**
     * Assigned in onViewCreated, and only when a context is present.
     */
    private lateinit var fusedLocationProviderClient: LocationClient
    /**
     * The same instance is passed to requestUpdates and to removeUpdates in onStop, so removal
     * matches the registration.
     */
    private var locationCallback: LocationListenerAdapter? = null
    /**
     * Becomes true once the settings dialog has returned, whatever its result; from then on
     * requestLocationEnableFailed goes straight to onLocationFailure instead of showing the dialog
     * again.
     */
    private var isGPSEnableRequested = false
    /**
     * Registered in a field initializer so registration happens while the fragment is constructed,
     * as the Activity Result API requires before the fragment starts.
     */
    private val resolutionForResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            isGPSEnableRequested = true
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // After the user turns location on, updates are requested directly without
                // checking the settings again.
                createLocationRequest()?.let { requestLocationUpdates(it) }
            }
        }
    /**
     * Asks for both location permissions in one system request.
     */
    private val locationPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultMap ->
            if (resultMap[Manifest.permission.ACCESS_FINE_LOCATION] == true &&
                resultMap[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            ) {
                createLocationRequest()?.let { requestLocationUpdates(it) }
            }
        }

    /**
     * The child map fragment found under R.id.evMapView; null when that view holds another
     * fragment type.
     */
    private var mapFragment: GenericMapFragment? = null

    companion object {
        /**
         * Width of ground that should fit across the screen; calculateZoomLevel turns it into a
         * zoom level for this device.
         */
        private const val DEFAULT_ZOOM_RANGE = 40000
        private const val DEFAULT_ZOOM_LEVEL = 11f

        /**
         * Also passed to newLatLngBounds so edge markers are not drawn on the screen border.
         */
        private const val MAP_PADDING = 100 // padding in px around the marker bounds
        /**
         * Passed as the provider name of the synthetic Location built from searched coordinates in
         * onLocationChanged.
         */
        private const val EMPTY_LOCATION = ""
        /**
         * Together with ZOOM_RATIO gives the starting distance per pixel in calculateZoomLevel.
         */
        private const val EQUATOR_LENGTH = 40075004
        private const val ZOOM_RATIO = 256
        /**
         * Name of the MapWrapper field that googleMap(f) reads by reflection.
         */
        private const val GOOGLE_MAP = "googleMap"
        /**
         * URI scheme combined with the package name to open this app's system settings page.
         */
        private const val SCHEME = "package"

        fun newInstance() = MapDetailsFragmentV2()
    }

    /**
     * Observers are registered on viewLifecycleOwner before loading starts, so they are removed
     * with the view and receive the list that getChargingPointLocations produces.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        locationCallback = LocationListenerAdapter(this)

        // Observe the charging points, redraw the markers and refresh the selected point's address
        viewModel.chargingPoints.observe(viewLifecycleOwner) { chargingPoints ->
            addMarkersOnMap(chargingPoints)
            if (shouldZoomToSearchLocation) {
                // Cleared only after addMarkersOnMap has read it, so the zoom to the search
                // location happens on this redraw only.
                shouldZoomToSearchLocation = false
            }
            // updateFilterHighlightStatus updates status and display textview if there is search location
            updateFilterHighlightStatus()
            // Looks the selected point up by id in the new list so its refreshed distance is
            // shown; if it is absent, the address text stays as it was.
            chargingPoints.find { it.chargingPointLocation.id == selectedChargingPoint?.chargingPointLocation?.id }
                ?.let { chargingPoint ->
                    updateAddressTextView(chargingPoint)
                }
        }

        // Observe error messages and show an alert dialog
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            TextContentObserver(context) { message ->
                showDefaultErrorDialog(message)
                // Unchecking here does not call add or remove, because onFavouriteCheckedChanged
                // ignores changes the user did not press.
                binding.tsFavorites.isChecked = false
            }
        )

        // Observe favourite status updates and refresh the selected point's address
        viewModel.sortedChargingPoints.observe(viewLifecycleOwner) { chargingPoints ->
            chargingPoints.find { it.chargingPointLocation.id == selectedChargingPoint?.chargingPointLocation?.id }
                ?.let { chargingPoint ->
                    updateAddressTextView(chargingPoint)
                }
        }
        // Triggers the load whose result reaches the chargingPoints observer above.
        viewModel.getChargingPointLocations()
    }

    override fun screenViewTrackData(): TrackData {
        // Attaches the user and subscription values from the view model to the screen-view event.
        return TrackScreenViewHelper.screenViewBuilder("EV Map View Screen", "Electric Vehicle")
            .setExtraValues("eva_user", viewModel.evaUser())
            .setExtraValues("eva_subscription", viewModel.evaSubscription())
            .build()
    }

    override fun onMapReady(map: MapWrapper?) {
        // A null map is ignored, leaving the previous map value in place.
        if (map == null) return

        this.map = map
        initMap(map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retain fragment
        retainInstance = true
    }

    override fun onDestroyView() {
        // Hides the activity footer before the base class tears the view down.
        baseActivity?.showFooter(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the host activity that this version of the EV screens is active.
        baseActivity?.isEVV2 = true
        updateTopPaddingHeight()
        initMapFragment()
        // The location client is created only when a context exists; the later calls that use it
        // assume this assignment happened.
        context?.let { fusedLocationProviderClient = LocationServiceProvider.getFusedLocationProviderClient(it) }

        // calculate zoom level based on device screen width
        val displayMetrics = DisplayMetrics()
        // When the activity is missing, the metrics stay unfilled and the width is read as it
        // stands.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Example: with a width of 1080 pixels the loop in calculateZoomLevel halves 13 times and
        // yields zoom 14.
        val zoom = calculateZoomLevel(DEFAULT_ZOOM_RANGE, displayMetrics.widthPixels)
        defaultZoomLevel = zoom.toFloat()
    }

    private fun initMapFragment() {
        // Needs Google or Huawei mobile services; otherwise a dialog is shown and map stays null,
        // so all drawing becomes a no-op.
        if (supportMapService()) {
            // Looks up the child map fragment and registers the callback each time the view is
            // created, since the map is recreated with the view.
            map = null
            // The safe cast gives null for any other fragment type, and then no map callback is
            // registered.
            mapFragment = childFragmentManager.findFragmentById(R.id.evMapView) as? GenericMapFragment
            mapFragment?.getMapAsync(this)
        } else {
            baseActivity?.showMessageDialog(
                MessageDialogConfig(
                    0,
                    getString(R.string.oops),
                    getString(R.string.map_service_not_support),
                    getString(R.string.ok)
                )
            )
        }
    }

    /**
     * Configures whichever platform map is present, wires marker and map clicks for both, draws
     * the markers, positions the camera and applies the Google style.
     */
    private fun initMap(f: MapWrapper) {
        val platform = f.getMaps()
        // Each platform entry is cast as nullable, so only the map that exists has its toolbar
        // turned off.
        val gmap = platform.huawei as HuaweiMap?
        gmap?.uiSettings?.setMapToolbarEnabled(false)
        val legacy = platform.google as GoogleMap?
        legacy?.uiSettings?.setMapToolbarEnabled(false)

        // One listener serves both platforms through their adapters; it always returns true, which
        // on Google Maps consumes the click and stops the default camera move and info window.
        val markerClickListener: (MarkerHandle) -> Boolean = listener@{ marker ->
            val chargingPoints = viewModel.chargingPoints.value ?: return@listener true
            val chargingPoint = chargingPoints.find {
                // The search pin has no tag, so tapping it finds no point and does nothing.
                marker.getTag() != null && it.chargingPointLocation.id == marker.getTag()
            } ?: return@listener true

            // Tapping the marker that is already selected closes the bottom sheet and restores its
            // normal icon.
            if (selectedChargingPoint == chargingPoint) {
                unSelectMarker(chargingPoint)
                return@listener true
            }

            binding.lBottomSheet.visibility = View.VISIBLE
            // update selection state
            selectedChargingPoint?.let { currentSelectedItem ->
                unSelectMarkerIcon(currentSelectedItem)
            }
            selectMarker(chargingPoint)
            // While the details are written, the field is null, so code that reads it during that
            // call sees no selection; it is set to the new point only afterwards.
            selectedChargingPoint = null
            // update charging station information
            updateChargingPointDetails(chargingPoint)
            selectedChargingPoint = chargingPoint
            viewModel.trackScreenView(
                "EV Map View Expand Screen",
                "Electric Vehicle",
                getChargerNameForGA(chargingPoint.chargingPointLocation.address),
                "eva_user" to viewModel.evaUser(),
                "eva_subscription" to viewModel.evaSubscription()
            )
            true
        }
        // Each platform has its own listener adapter type; when a platform's map is absent, its
        // check skips it.
        if (f.isGoogleMap()) {
            f.googleMap.setOnMarkerClickListener(MarkerListenerAdapter(f, markerClickListener))
        }
        if (f.isHuaweiMap()) {
            f.huaweiMap.setOnMarkerClickListener(MarkerClickAdapter(f, markerClickListener))
        }

        // A tap on empty map closes the bottom sheet if a point is selected.
        val mapClickListener: (MapClickEvent) -> Unit = {
            selectedChargingPoint?.let { unselectedItem ->
                unSelectMarker(unselectedItem)
            }
        }
        if (f.isGoogleMap()) {
            f.googleMap.setOnMapClickListener(MapClickListenerAdapter(f, mapClickListener))
        }
        if (f.isHuaweiMap()) {
            f.huaweiMap.setOnMapClickListener(MapClickAdapter(f, mapClickListener))
        }

        // First draw fits all markers with moveCamera; the animated moves below then override that
        // view when a search place or the last known location is available.
        addMarkersOnMap(viewModel.chargingPoints.value ?: listOf(), true)
        if (viewModel.getChargingFilter()?.coordinates != null) {
            // A searched place with a label wins over the current location; with coordinates but
            // no label the map falls back to the current location.
            if (!viewModel.getChargingFilter()?.label.isNullOrEmpty()) {
                // The search pin was already added by addMarkersOnMap above, so this call only
                // moves the camera.
                zoomToSearchLocationAndAddMarker(shouldAddMarker = false)
            } else {
                zoomToCurrentLocation(defaultZoomLevel)
            }
        } else {
            zoomToCurrentLocation(defaultZoomLevel)
        }

        // apply the custom style to the Google map
        context?.let {
            // Resolves to null on Huawei-only devices or when the field is missing, and then the
            // custom style is not applied.
            val googleMap = googleMap(f)
            if (googleMap != null) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style_json))
            }
        }
    }

    /**
     * Requires both location permissions; without them it returns before touching the map, so the
     * camera stays wherever it was.
     */
    @SuppressLint("MissingPermission")
    private fun zoomToCurrentLocation(zoomSize: Float) {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Turns on the my-location dot but hides the platform's button, since the screen has its
        // own button, ivNavigation.
        map?.let { f ->
            if (f.isHuaweiMap()) {
                f.huaweiMap.setMyLocationEnabled(true)
            }
            if (f.isGoogleMap()) {
                f.googleMap.setMyLocationEnabled(true)
            }
            val platform = f.getMaps()
            val huaweiMap = platform.huawei as HuaweiMap?
            huaweiMap?.uiSettings?.setMyLocationButtonEnabled(false)
            val legacy = platform.google as GoogleMap?
            legacy?.uiSettings?.setMyLocationButtonEnabled(false)
        }

        // The last known location arrives asynchronously; a failed task or a null location leaves
        // the camera unchanged.
        fusedLocationProviderClient.getLastLocation()
            .addOnCompleteListener { callbackResult ->
                if (callbackResult.isSuccessful()) {
                    val location = callbackResult.getResult() as Location?
                    if (location != null) {
                        // Marks that the camera has been placed, so later location updates stop
                        // recentering the map.
                        zoomOutAnMoveToCurrentLocation = true
                        map?.let { currentMap ->
                            val latLng = LatLng(location.latitude, location.longitude)
                            val gmLatLng = com.google.android.gms.maps.model.LatLng(location.latitude, location.longitude)
                            // Each platform's camera update is built separately; one that cannot
                            // be built becomes null in the pair.
                            val googleUpdate = try {
                                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(gmLatLng, zoomSize)
                            } catch (e: Exception) {
                                null
                            }
                            val update = try {
                                CameraUpdateFactory.newLatLngZoom(latLng, zoomSize)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            // The pair holds the Huawei update first and the Google one second.
                            currentMap.animateCamera(MapPair(update, googleUpdate))
                        }
                    }
                }
            }
    }

    /**
     * Reads the private Google map field of MapWrapper by reflection; a missing field or a value
     * of another type gives null.
     */
    private fun googleMap(f: MapWrapper): GoogleMap? = try {
        val field = f.javaClass.getDeclaredField(GOOGLE_MAP).apply { isAccessible = true }
        field.get(f) as? GoogleMap
    } catch (e: NoSuchFieldException) {
        null
    }

    private fun zoomToSearchLocationAndAddMarker(shouldZoomToSearchLocation: Boolean = true, shouldAddMarker: Boolean = true) {
        // Does nothing unless a filter exists with a non-empty label, coordinates and a ready map.
        val filteredParams = viewModel.getChargingFilter() ?: return
        val nonSubFilterInfoData = filteredParams.takeIf {
            val summary = filteredParams.label
            map != null && it.coordinates != null && summary.isNotEmpty()
        }
        if (nonSubFilterInfoData != null) {
            binding.tvLocation.text = nonSubFilterInfoData.label
            // The coordinate pair is read as first = latitude and second = longitude.
            val lat = nonSubFilterInfoData.coordinates?.first ?: 0.0
            val lng = nonSubFilterInfoData.coordinates?.second ?: 0.0
            val latLng = LatLng(lat, lng)
            val gmLatLng = com.google.android.gms.maps.model.LatLng(lat, lng)
            val currentMap = map ?: return
            // The search pin gets no id tag and is not put in markers, so clicks on it are ignored
            // and the next map clear removes it.
            if (shouldAddMarker) {
                val markerOptions = MarkerOptionsHolder(20)
                markerOptions.googleOptions = markerOptions.googleOptions.position(gmLatLng)
                markerOptions.huaweiOptions = markerOptions.huaweiOptions.position(latLng)
                markerOptions.icon(bitmapDescriptorFromVector(context, R.drawable.ic_seached_location))
                currentMap.addMarker(markerOptions)
            }
            // Uses defaultZoomLevel, the width-based zoom, so searched places open at the same
            // scale as the current location.
            if (shouldZoomToSearchLocation) {
                val zoomLevel = defaultZoomLevel
                val googleUpdate = try {
                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(gmLatLng, zoomLevel)
                } catch (e: Exception) {
                    null
                }
                val update = try {
                    CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                currentMap.animateCamera(MapPair(update, googleUpdate))
            }
        }
    }

    private fun addMarkersOnMap(list: List<ChargingPointLocationData>?, shouldZoomToAllMarkers: Boolean = false) {
        // A null list returns before anything is cleared, so markers already drawn stay on the
        // map. An empty list clears the markers and returns before the bounds are built, since
        // build() throws on an empty builder.
        if (map == null || list == null) return
        // The null check above makes this non-null assertion hold.
        val currentMap = map!!

        // delete from map and clear list
        if (currentMap.isHuaweiMap()) {
            currentMap.huaweiMap.clear()
        }
        if (currentMap.isGoogleMap()) {
            currentMap.googleMap.clear()
        }
        // Emptied together with the map so stale handles cannot be matched by id.
        markers.clear()
        // Runs before the empty-list return, so the search pin stays visible even when no charging
        // points match.
        zoomToSearchLocationAndAddMarker(shouldZoomToSearchLocation)
        if (list.isEmpty()) return

        val box = LatLngBounds.Builder()
        var builder = com.huawei.hms.maps.model.LatLngBounds.Builder()
        list.forEach { chargingPlace ->
            // Add charging station locations
            val latitude = chargingPlace.chargingPointLocation.coordinates?.latitude?.toDouble() ?: 0.0
            val longitude = chargingPlace.chargingPointLocation.coordinates?.longitude?.toDouble() ?: 0.0
            val latLng = LatLng(latitude, longitude)
            val gmLatLng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
            val markerIcon = getMarkerIcon(chargingPlace)
            // Selection beats availability: a selected favourite that is unavailable still shows
            // its selected icon.
            val icon = when {
                isSelectedChargingPoint(chargingPlace) -> markerIcon.selected
                chargingPlace.isAvailable -> markerIcon.available
                else -> markerIcon.unavailable
            }
            // set default state for created marker
            val markerOptions = MarkerOptionsHolder(20)
            markerOptions.googleOptions = markerOptions.googleOptions.position(gmLatLng)
            markerOptions.huaweiOptions = markerOptions.huaweiOptions.position(latLng)
            markerOptions.icon(bitmapDescriptorFromVector(context, icon))
            // Returns a handle holding whichever platform markers were created.
            val marker = currentMap.addMarker(markerOptions)

            // put unique charging point id to marker for later use
            val id = chargingPlace.chargingPointLocation.id
            // The id is written to each platform marker that exists; getTag later reads it back
            // for matching.
            marker.googleMarker?.setTag(id)
            marker.huaweiMarker?.setTag(id)
            // save to list for later use
            markers.add(marker)

            // Add all markers to zoom out the map to view all of them
            box.include(gmLatLng)
            builder = builder.include(latLng)
        }

        // Uses moveCamera rather than animateCamera, so the initial fit happens without animation.
        if (shouldZoomToAllMarkers) {
            val googleUpdate = try {
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(box.build(), MAP_PADDING)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val bounds = builder.build()
            val update = try {
                CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val cameraUpdate = MapPair(update, googleUpdate)
            // Each platform gets its own half of the pair, cast to its camera update type.
            if (currentMap.isGoogleMap()) {
                currentMap.googleMap.moveCamera(cameraUpdate.google as com.google.android.gms.maps.CameraUpdate)
            }
            if (currentMap.isHuaweiMap()) {
                currentMap.huaweiMap.moveCamera(cameraUpdate.huawei as CameraUpdate?)
            }
        }
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it for both
     * platforms; a missing context or drawable gives null, and a descriptor that fails to build
     * becomes null.
     */
    private fun bitmapDescriptorFromVector(context: Context?, vectorResId: Int): MarkerStyle? {
        if (context == null) return null
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        vectorDrawable.draw(Canvas(bitmap))
        val googleDescriptor = try {
            com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: Exception) {
            null
        }
        val descriptor = try {
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: Exception) {
            null
        }
        return MarkerStyle(descriptor, googleDescriptor)
    }

    /**
     * Fills the bottom sheet from the given point and restarts location updates so its distance
     * can refresh.
     */
    private fun updateChargingPointDetails(chargingPoint: ChargingPointLocationData) {
        with(binding) {
            binding.tvName.text = chargingPoint.chargingPointLocation.address?.name.orEmpty()
            chargingPoint.chargingPointLocation.directions?.let {
                textViewDetails.text = it
            }

            updateAddressTextView(chargingPoint)

            // Setting the switch in code does not add or remove a favourite, because the change
            // listener requires a press.
            binding.tsFavorites.isChecked = chargingPoint.isFavorite

            // Replaces the whole connector list; a point without connectors shows an empty list.
            connectorAdapter?.let {
                val list = chargingPoint.chargingPointLocation.connectors?.map { info -> info.toConnectorInfoData() }.orEmpty()
                it.connectors.clear()
                it.connectors.addAll(list)
                it.notifyDataSetChanged()
            }

            // Each time a point is shown, location settings are checked again to refresh its
            // distance; the resolution dialog is not shown again once it has returned.
            startLocationUpdates()
        }
    }

    /**
     * Fills the address template with the point's distance and a "street, city postalCode" line.
     */
    private fun updateAddressTextView(data: ChargingPointLocationData) {
        binding.tvAddress.text = getString(
            R.string.ev_charger_distance_address,
            data.distance,
            "${data.chargingPointLocation.address?.street}, ${data.chargingPointLocation.address?.city} ${data.chargingPointLocation.address?.postalCode}"
        )
    }

    /**
     * Restores the normal icon, clears the selection and hides the bottom sheet.
     */
    private fun unSelectMarker(item: ChargingPointLocationData?) {
        unSelectMarkerIcon(item)
        // reset state
        selectedChargingPoint = null
        binding.lBottomSheet.visibility = View.GONE
    }

    private fun unSelectMarkerIcon(item: ChargingPointLocationData?) {
        // A null item is ignored; a point without a matching marker keeps the map unchanged.
        item ?: return
        val markerIcon = getMarkerIcon(item)
        // Chooses between the available and unavailable icon of the point's category from
        // getMarkerIcon.
        val icon = if (item.isAvailable) markerIcon.available else markerIcon.unavailable
        markers.find { item.chargingPointLocation.id == it.getTag() }?.let {
            it.setIcon(bitmapDescriptorFromVector(context, icon))
        }
    }

    private fun selectMarker(item: ChargingPointLocationData?) {
        // A null item still gets the default category's selected icon, but no marker can match it.
        val selectedIcon = getMarkerIcon(item).selected
        markers.find { item?.chargingPointLocation?.id == it.getTag() }?.let {
            it.setIcon(bitmapDescriptorFromVector(context, selectedIcon))
        }
        // Falls back to "Not available" when the street is missing.
        viewModel.trackClickEvent("EV - Map View Select Locations", item?.chargingPointLocation?.address?.street ?: "Not available")
    }

    /**
     * Chooses the icon set by precedence: favourite first, then landlord-owned, then the default
     * pins.
     */
    private fun getMarkerIcon(item: ChargingPointLocationData?): MarkerIcon {
        return when {
            item?.isFavorite == true -> MarkerIcon(
                R.drawable.ic_fave_pin_selected_48_px,
                R.drawable.ic_fave_pin_48_px,
                R.drawable.ic_unavailable_fave_pin_48_px
            )
            // isLandlord is called here on an item that may be null.
            item.isLandlord -> MarkerIcon(R.drawable.ic_landlord_owned_selected, R.drawable.ic_landlord_owned_available, R.drawable.ic_landlord_owned_unavailable)
            else -> MarkerIcon(R.drawable.ic_ev_active_pin_48_px, R.drawable.ev_pin_48_px, R.drawable.ic_unavailable_pin_48_px)
        }
    }

    private fun isSelectedChargingPoint(chargingPoint: ChargingPointLocationData): Boolean {
        // A missing or blank selected id never matches, so in that case no marker is drawn with
        // the selected icon.
        val selectedId = selectedChargingPoint?.chargingPointLocation?.id?.takeUnless { it.isBlank() } ?: return false
        return selectedId == chargingPoint.chargingPointLocation.id
    }

    /**
     * Builds the key-value pair attached to analytics events; a missing name becomes an empty
     * string.
     */
    private fun getChargerNameForGA(address: EvChargingPointAddress?) = "ev_charger_location" to address?.name.orEmpty()

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.ev_charger_location_title)
        binding.ivBack.apply {
            setOnClick {
                baseActivity?.onBackPressed()
            }
        }
        binding.tvFilterText.setOnClickListener(this::onFilterClicked)
        binding.tvLocation.setOnClickListener(this::onSearchLocationClicked)

        // Connector
        connectorAdapter = ConnectorInfoAdapter()
        binding.rvPlugs.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = connectorAdapter
        }

        binding.btnDirection.setOnClickListener(this::onDirectionsClicked)
        binding.btnScanQr.setOnClickListener(this::onScanQrClicked)
        binding.tvViewMyFavourite.setOnClickListener(this::onViewFavouritesClicked)
        // Forwards every change, including ones made in code; the handler filters them.
        binding.tsFavorites.setOnCheckedChangeListener { button, isChecked ->
            onFavouriteCheckedChanged(button, isChecked)
        }
        binding.ivNavigation.setOnClickListener(this::onMyLocationClicked)
        binding.clSearchLocation.setOnClickListener(this::onClearSearchLocationClicked)

        binding.showMoreLess.setOnClick {
            toggleAddressInfo()
        }
    }

    private fun onFilterClicked(view: View) {
        shouldFilterChargingPoints = true
        // Closes any open bottom sheet before leaving for the filter screen.
        selectedChargingPoint?.let { unSelectMarker(it) }
        navigateTo(ChargingTypesFilterFragmentV2.newInstance("EV_MAP"))
        viewModel.trackClickEvent("EV Charging Points", "Filter Button")
    }

    private fun onSearchLocationClicked(view: View) {
        // Makes the next charging-points redraw zoom to the place picked on the search screen.
        shouldZoomToSearchLocation = true
        navigateTo(EvLocationSuggestionFragmentV2.newInstance("EV_MAP"))
        viewModel.trackClickEvent("EV Charging Points", "Search Location Button")
    }

    private fun onDirectionsClicked(view: View) {
        // The map link is only built when both latitude and longitude are present.
        val coordinates = selectedChargingPoint?.chargingPointLocation?.coordinates
        // Latitude and longitude must both be non-empty before a map link is built.
        if (coordinates?.latitude.isNullOrEmpty() || coordinates?.longitude.isNullOrEmpty()) return
        // The template receives latitude, longitude and the URI-encoded name, or the street when
        // the name is null.
        val uri = Uri.parse(
            getString(
                R.string.ev_map_direction_uri,
                selectedChargingPoint?.chargingPointLocation?.coordinates?.latitude,
                selectedChargingPoint?.chargingPointLocation?.coordinates?.longitude,
                Uri.encode(
                    selectedChargingPoint?.chargingPointLocation?.address?.name
                        ?: selectedChargingPoint?.chargingPointLocation?.address?.street.orEmpty()
                )
            )
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        viewModel.trackClickEvent(
            "EV Map View Expand",
            "Direction Button",
            getChargerNameForGA(selectedChargingPoint?.chargingPointLocation?.address)
        )
        // When no app can open the link, the error is only logged and the tap has no visible
        // effect.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun onScanQrClicked(view: View) {
        // Navigation to the charging flow is done by the view model.
        viewModel.navigateToCharging()
        viewModel.trackClickEvent(
            "EV Map View Expand",
            "Scan QR Button",
            getChargerNameForGA(selectedChargingPoint?.chargingPointLocation?.address)
        )
    }

    private fun onViewFavouritesClicked(view: View) {
        viewModel.trackClickEvent("EV Charging Points", "View Favourites Button")
        // Shows the favourites list through the activity.
        baseActivity?.showFragment(FavouriteChargingPointsFragmentV2.newInstance())
    }

    private fun onFavouriteCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only user presses count, so changes made in code (after errors or when showing a point)
        // never add or remove favourites.
        if (!binding.tsFavorites.isPressed) return
        val id = selectedChargingPoint?.chargingPointLocation?.id ?: return
        // Adds only when the point is not already a favourite and the view model accepts the id;
        // the marker then shows the favourite selected icon.
        if (isChecked && selectedChargingPoint?.isFavorite != true && viewModel.addFavorite(id)) {
            viewModel.trackClickEvent(
                "EV Map View Expand",
                "Favourite Button",
                getChargerNameForGA(selectedChargingPoint?.chargingPointLocation?.address)
            )
            markers.find { id == it.getTag() }
                ?.setIcon(bitmapDescriptorFromVector(context, R.drawable.ic_fave_pin_selected_48_px))
            return
        }
        // On removal the marker goes back to the selected icon of its landlord or default
        // category, since the point is still selected.
        if (!isChecked && viewModel.removeFavorite(id)) {
            markers.find { id == it.getTag() }?.setIcon(
                bitmapDescriptorFromVector(
                    context,
                    if (selectedChargingPoint.isLandlord) R.drawable.ic_landlord_owned_selected
                    else R.drawable.ic_ev_active_pin_48_px
                )
            )
        }
    }

    private fun onMyLocationClicked(view: View) {
        viewModel.trackClickEvent("EV Charging Points", "My Location Button")
        // Reset so the next location fix recenters the map even if it was recentered before.
        zoomOutAnMoveToCurrentLocation = false
        val context = context ?: return
        // With both permissions, only the settings check and updates remain.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            startLocationUpdates()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            locationPermissionResult.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        } else {
            showCustomPermissionPopup()
        }
    }

    /**
     * Clears the searched place from the filter and sorts by the last GPS fix, which may still be
     * null if no update has arrived.
     */
    private fun onClearSearchLocationClicked(view: View) {
        viewModel.trackClickEvent("EV Charging Points", "Clear Search Location Button")
        binding.tvLocation.text = getString(R.string.ev_chargelists_filtersearch)
        viewModel.getChargingFilter()?.let { filter ->
            filter.label = ""
            filter.coordinates = null
            viewModel.setChargingFilter(filter)
            viewModel.userLocation = lastKnownGPSLocation
            viewModel.applySortOnLatestLocation()
        }
    }

    private fun toggleAddressInfo() {
        // Flips the state and updates the details visibility and the toggle label to match.
        isAddressInfoExpanded = !isAddressInfoExpanded
        binding.textViewDetails.setVisible(isAddressInfoExpanded)
        binding.showMoreLess.text = if (isAddressInfoExpanded) getString(R.string.ev_charger_address_hide) else getString(R.string.ev_charger_address_show)
    }

    private fun updateTopPaddingHeight() {
        val layoutParams = binding.flTopPadding.layoutParams
        // Falls back to 0 when there is no host activity or it reports nothing.
        layoutParams.height = baseActivity?.topPaddingHeight ?: 0
        binding.flTopPadding.layoutParams = layoutParams
    }

    /**
     * Tints the filter control by whether any filter is applied and shows or hides the
     * search-location row by the filter label.
     */
    private fun updateFilterHighlightStatus() {
        val chargingFilterInfoData = viewModel.getChargingFilter()
        if (chargingFilterInfoData != null) {
            val filter = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_16px)
            // Counts as applied when any item is chosen or the enabled or selected flag is set;
            // applied uses turquoise_blue, otherwise pepper.
            val applied = chargingFilterInfoData.items.isNotEmpty() ||
                chargingFilterInfoData.enabled || chargingFilterInfoData.selected
            val background = if (applied) {
                ContextCompat.getColor(requireContext(), R.color.turquoise_blue)
            } else {
                ContextCompat.getColor(requireContext(), R.color.pepper)
            }
            filter?.setTint(background)

            binding.tvFilterText.setTextColor(background)
            binding.tvFilterText.setCompoundDrawablesWithIntrinsicBounds(null, null, filter, null)

            // A non-empty label shows the searched place and its clear control; an empty label
            // restores the default prompt.
            if (chargingFilterInfoData.label.isNotEmpty()) {
                binding.tvLocation.text = chargingFilterInfoData.label
                binding.clSearchLocation.visibility = View.VISIBLE
            } else {
                binding.clSearchLocation.visibility = View.GONE
                binding.tvLocation.text = getString(R.string.ev_chargelists_filtersearch)
            }
        } else {
            // With no filter, only the colours are reset; the search row is left as it is.
            val context = context ?: return
            val filter = ContextCompat.getDrawable(context, R.drawable.ic_filter_16px)
            val background = ContextCompat.getColor(context, R.color.pepper)
            filter?.setTint(background)
            binding.tvFilterText.setTextColor(background)
            binding.tvFilterText.setCompoundDrawablesWithIntrinsicBounds(null, null, filter, null)
        }
    }

    /**
     * Halves distance per pixel, starting from EQUATOR_LENGTH / ZOOM_RATIO = 156542 in integer
     * division, until it times screenWidth is at most zoomRange. Example: width 1080 and range
     * 40000 stop at 19 after 13 halvings, returning 14; a width of 0 returns 1.
     */
    private fun calculateZoomLevel(zoomRange: Int, screenWidth: Int): Int {
        var distancePerPixel = EQUATOR_LENGTH / ZOOM_RATIO
        var zoomLevel = 1
        while (distancePerPixel * screenWidth > zoomRange) {
            distancePerPixel /= 2
            zoomLevel++
        }
        return zoomLevel
    }

    private fun supportMapService(): Boolean {
        val context = context ?: return false
        // Either Google or Huawei services is enough.
        return isGmsAvailable(context) || isHmsAvailable(context)
    }

    /**
     * Once the settings-resolution dialog has returned, whatever its result, this call still
     * checks settings and requests updates when location is on, but the dialog is not shown
     * again for the life of this instance.
     */
    private fun startLocationUpdates() {
        val request = createLocationRequest()
        if (request != null) {
            requestLocationEnable(request)
        }
    }

    private fun createLocationRequest(): LocationRequestBuilder? {
        val builder = LocationRequestBuilder()
        // Asks for high-accuracy fixes every 10 seconds, with the fastest interval also at 10
        // seconds.
        builder.setInterval(10000L)
        builder.setFastestInterval(10000L)
        builder.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        return builder
    }

    // Check if location service is enabled and request it if not
    private fun requestLocationEnable(mLocationRequest: LocationRequestBuilder) {
        // Without an activity the settings check is skipped and no failure handling runs.
        val activity = baseActivity ?: return

        val settingsBuilder = com.google.android.gms.location.LocationSettingsRequest.Builder()
        val builder = LocationSettingsRequest.Builder()
        // The Google request is added only when the builder holds one; the Huawei request is
        // always added.
        mLocationRequest.gmsRequest?.run {
            settingsBuilder.addLocationRequest(this)
        }
        builder.addLocationRequest(mLocationRequest.hmsRequest)
        val settingsClient = LocationServiceProvider.getSettingsClient(activity)
        val task = settingsClient.checkLocationSettings(
            SettingsRequestHolder(settingsBuilder.build(), builder.build())
        )
        // Both listeners are attached to the same task: failure goes to the resolution flow and
        // only a successful result starts updates.
        task.addOnFailureListener { exception ->
            requestLocationEnableFailed(exception)
        }.addOnCompleteListener {
            if (it.isSuccessful()) {
                requestLocationUpdates(mLocationRequest)
            }
        }
    }

    private fun requestLocationEnableFailed(exception: Exception) {
        baseActivity?.let {
            // A resolvable failure opens the system dialog that turns location on, until that
            // dialog has returned once; its result arrives in resolutionForResult.
            if (exception is LocationException && !isGPSEnableRequested) {
                try {
                    val intentSender = exception.getResolution().intentSender
                    val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                    resolutionForResult.launch(intentSenderRequest)
                } catch (e: IntentSender.SendIntentException) {
                    onLocationFailure()
                }
            } else {
                onLocationFailure()
            }
            // Ending the block with Unit keeps the let result non-null, so the run branch fires
            // only when baseActivity is null.
            Unit
        } ?: run {
            onLocationFailure()
        }
    }

    /**
     * Without a location, the selected point loses its distance and the address shows only the
     * street.
     */
    private fun onLocationFailure() {
        selectedChargingPoint?.apply {
            distance = ""
            binding.tvAddress.text = chargingPointLocation.address?.street.orEmpty()
        }
    }

    /**
     * Requests location updates from fusedLocationProviderClient on the main looper.
     */
    private fun requestLocationUpdates(mLocationRequest: LocationRequestBuilder) {
        fusedLocationProviderClient.requestUpdates(mLocationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onLocationChanged(location: Location) {
        // Stored before any redirection, so the raw fix is kept even when a searched place is used
        // for sorting.
        lastKnownGPSLocation = location
        if (!zoomOutAnMoveToCurrentLocation) {
            zoomToCurrentLocation(defaultZoomLevel)
        }

        // A searched place with a label and coordinates replaces the GPS fix as the origin for
        // sorting distances.
        var userLocation = location
        val nonSubFilterInfoData = viewModel.getChargingFilter()?.takeIf {
            it.label.isNotEmpty() && it.coordinates != null
        }
        if (nonSubFilterInfoData != null) {
            userLocation = Location(EMPTY_LOCATION).apply {
                latitude = nonSubFilterInfoData.coordinates?.first ?: 0.0
                longitude = nonSubFilterInfoData.coordinates?.second ?: 0.0
            }
        }
        // Re-sorting makes sortedChargingPoints emit, which refreshes the selected point's
        // distance text.
        viewModel.userLocation = userLocation
        viewModel.applySortOnLatestLocation()
    }

    override fun onResume() {
        super.onResume()

        // Reopens the bottom sheet for the kept selection, which also restarts location updates
        // stopped in onStop.
        selectedChargingPoint?.let {
            binding.lBottomSheet.visibility = View.VISIBLE
            updateChargingPointDetails(it)
        }
    }

    override fun onStop() {
        // Stops updates whenever the fragment is no longer visible; they resume only through
        // onResume with a selection or through the user's actions.
        fusedLocationProviderClient.removeUpdates(locationCallback)
        super.onStop()
    }

    private fun goToAppSettings(context: Context) {
        val intent = Intent()
        // Opens this app's details page in system settings, where the user can grant location
        // access.
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts(SCHEME, context.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * The confirm button opens app settings; cancel only closes the dialog.
     */
    private fun showCustomPermissionPopup() {
        showDialog(
            getString(R.string.ev_location_dialog_title),
            getString(R.string.allow_location_access),
            0,
            getString(R.string.open_settings),
            { this.context?.let { goToAppSettings(it) } },
            getString(R.string.txt_cancel)
        )
    }
}
