/*
 * Shows the list of EV charging points, sorted by distance from either the device's GPS fix or a
 * searched place held in the charging filter, and opens a detail sheet for a tapped point.
 * Start-up prompts (soft update, tour tooltips, location permission, enabling location,
 * announcements and a location deep link) are queued in the view model's chargingActions.
 * completeAndProcessNextLandingEvent reports the one that finished and acts on the next, so the
 * prompts run one after another. Location moves from a permission check to a settings check to
 * fused updates, whose callback onLocationChanged writes viewModel.userLocation and re-sorts. List
 * data arrives through LiveData observers and replaces the adapter contents wholesale.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.appbar.AppBarLayout
import com.huawei.hms.location.LocationSettingsRequest
import dagger.hilt.android.AndroidEntryPoint
import app.evcharging.ui.ChargingPointAdapter
import app.databinding.EvChargingListBinding
import app.dialog.PriorityMessageDialog
import app.viewmodel.coroutines.FetchAnnouncementJob
import evcharging.FetchMaintenanceJob
import evcharging.MaintenanceBannerCloseAction
import app.viewmodel.coroutines.SelectionState
import app.event.EventObserver
import evlanding.EvLandingModel
import locationservice.LocationServiceProvider
import app.model2.EvLandingEventModel
import app.model2.LandingEventType
import app.model2.MaintenanceBannerModel
import location.LocationClient
import location.LocationRequestBuilder
import location.SettingsRequestHolder
import errors.LocationException
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.analytics.TextContentObserver
import popup.DialogConfig
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2
import sg.com.brilalor.spservices.widget.NpaLinearLayoutManager
import sg.com.brilalor.spservices.widget.SpTextView
import app.ev.model.HistoryTab
import app.time.Clock
import tooltip.ShapeTooltip
import tour.TooltipDismissAction
import tour.TooltipNextClickAction
import tour.TooltipShowAction
import tour.TooltipSkipClickAction
import tour.TourToolTipController
import tour.TourTooltipData
import app.util.LocationChangeCallback
import app.util.LocationListenerAdapter
import app.util.compareVersions
import app.util.DateTextUtils
import app.util.isHttpUrl
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

@SuppressLint("NotifyDataSetChanged")
@AndroidEntryPoint
class EvChargingPointListFragmentV2 : Hilt_EvChargingPointListFragmentV2<EvChargingListBinding>(),
    LocationChangeCallback {

    /**
     * Scoped to the activity, so the filter selection, user location and landing queue outlive
     * this fragment's view.
     */
    override val viewModel: EvChargingListViewModelV2 by activityViewModels()
    
    override val containerLayoutId: Int = R.layout.fragment_ev_chargin_point_list_v2

    /**
     * Type of the landing event last acted on; completeAndProcessNextLandingEvent compares the
     * next event against it so it does not react twice to the same one.
     */
    private var currentLandingEvent: LandingEventType? = null

    /**
     * Id of the charging point to open from a deep link; it stays empty when none was passed, and
     * then no deep-link event is queued.
     */
    private var locationId = ""

    private lateinit var fusedLocationClient: LocationClient
    private var locationCallback: LocationListenerAdapter? = null
    /**
     * Set when a location settings check starts and cleared when it fails or the fragment stops;
     * while set, handleRequestLocationEnable and startLocationUpdates do nothing.
     */
    private var isLocationUpdateRunning = false
    /**
     * Latest GPS fix, kept even while a searched place drives sorting, so clearing the search can
     * fall back to it; null until the first fix, or after a refresh with GPS disabled.
     */
    private var lastKnownGPSLocation: Location? = null
    /**
     * Set in onStop so that onResume restarts the location updates that onStop removed.
     */
    private var startLocationUpdate = false

    /**
     * Set when the deep-link event arrives while GPS has started but has no fix yet; the next list
     * delivered to updateList then opens the deep-linked point and clears the flag.
     */
    private var shouldHandleDeepLinkAfterUpdateLocation = false

    /**
     * Built once from the first status header; holds the tour's titles, contents, current index
     * and showing flag.
     */
    private lateinit var tourToolTipController: TourToolTipController

    /**
     * Receives the outcome of the system prompt that asks the user to switch location on.
     */
    private val resolutionForResult = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        handleResolutionResult(result)
    }

    /**
     * Receives the grant map for the fine and coarse location request launched by the
     * LOCATION_PERMISSION landing event.
     */
    private val locationPermissionResult = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
        handlePermissionResult(map)
    }

    private lateinit var smoothScroller: RecyclerView.SmoothScroller

    companion object {

        private const val TOUR_TOOLTIPS_NUMBER = 3
        private const val ZERO_OFFSET = 0

        /**
         * The bundle is always set, but the id key is added only when it is non-null, so onCreate
         * falls back to an empty id.
         */
        fun newInstance(locationId: String? = null) = EvChargingPointListFragmentV2().apply {
            val bundle = Bundle()
            locationId?.let { bundle.putString(ARG_LOCATION_ID, it) }
            arguments = bundle
        }

        const val TAG = "EvChargingPointListFragmentV2"

        const val ARG_LOCATION_ID = "sg.com.brilalor.spservices.LocationID"
        const val CHARGING_POINT_DETAIL_REQUEST_KEY_V2 = "charging_point_detail"
        const val SELECTED_ACTION_BUTTON_V2 = "selected_action_button"
        const val ACTION_DIRECTION_V2 = "action_direction"
        const val ACTION_SCAN_V2 = "action_scan"
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.screenViewBuilder("EV Charging Points Screen", "Electric Vehicle")
            .setExtraValues("eva_user", viewModel.evaUser())
            .setExtraValues("eva_subscription", viewModel.evaSubscription())
            .build()

    /**
     * Wires the views once the binding exists: the list adapter, the location client, the filter
     * and search controls, the maintenance banner, the soft-update check and the detail sheet's
     * result listener.
     */
    override fun doBindings() {
        updateActionBarStyle(titleRes = 2131887000)
        // Enables pull-to-refresh according to the app bar's offset; the listener is removed again
        // in onDestroyView.
        binding.appBar.addOnOffsetChangedListener(offsetListener)

        // init recycler and adapter
        context?.let {
            binding.recyclerView.layoutManager = NpaLinearLayoutManager(it)
            binding.recyclerView.isFocusable = true
            // Tapping a point opens its detail sheet; tapping a promotion sends its URL through
            // handleDeepLink.
            val adapter = ChargingPointAdapter().apply {
                pointClickListener = { item ->
                    showChargingDetail(item)
                    viewModel.trackClickEvent("Select Locations", item.chargingPointLocation.address?.street ?: "")
                }
                promoClickListener = { url ->
                    handleDeepLink(url)
                }
            }
            binding.recyclerView.adapter = adapter
        }

        // create our fusedLocation client
        baseActivity?.let {
            // Assigned only when the activity is present; the lateinit client is used later by
            // onStop and by the location requests.
            fusedLocationClient = LocationServiceProvider.getFusedLocationProviderClient(it)
        }

        binding.cardViewFilter.setOnClick {
            navigateTo(ChargingTypesFilterFragmentV2.newInstance("EV_CHARGING_POINTS"))
            viewModel.trackClickEvent("EV Charging Points", "Filter Button")
        }
        binding.subtitleText.setOnClickListener(::handleSearchLocationClick)
        binding.imageViewClearLocation.setOnClickListener(::handleClearSearchClick)
        binding.fab.setOnClickListener(::handleQuickScanClick)
        binding.swipeRefresh.setOnRefreshListener(::handleRefresh)

        // update maintenance
        val maintenanceInfo = viewModel.maintenanceHelper.getAnnouncement()
        // A cached announcement becomes the banner at once; when none is cached,
        // onViewModelInitialized and handleRefresh start a fetch instead.
        viewModel.maintenanceBanner.value = maintenanceInfo?.let {
            MaintenanceBannerModel(it.title, it.description, MaintenanceBannerCloseAction(viewModel))
        }

        // if config says that we have a newer version of app available, display a notice
        viewModel.remoteConfigHelper.remoteConfig().getString("eva_config_soft_update_version")?.also { newVersion ->
            val updateVersion = newVersion.takeIf { it.isNotBlank() }
            // A blank or missing remote value means there is no update notice.
            if (updateVersion != null) {
                val installedSPSVersion = "14.48.0"
                // The notice is considered only when compareVersions ranks the installed version
                // below the remote one, returning -1.
                if (installedSPSVersion.compareVersions(updateVersion) == -1) {
                    val savedVersion = viewModel.userAccessHelper.appDataStore.getEvSkipVersion()
                    // A version saved by the dialog's skip button suppresses the notice: nothing
                    // is queued unless the remote version compares as 1 against the saved one, so
                    // the same skipped version is never offered twice.
                    val alreadyRemindedInThisSession = savedVersion.isNotBlank() && updateVersion.compareVersions(savedVersion) != 1
                    if (!alreadyRemindedInThisSession) {
                        // Only queued here; the dialog appears when
                        // completeAndProcessNextLandingEvent reaches the SOFT_UPDATE event.
                        viewModel.chargingActions.release(EvLandingEventModel(LandingEventType.SOFT_UPDATE, updateVersion))
                    }
                }
            }
        }

        // The detail sheet reports which button was pressed. Directions open an external map, scan
        // goes to charging, and any other value is ignored.
        setFragmentResultListener(CHARGING_POINT_DETAIL_REQUEST_KEY_V2) { requestKey, bundle ->
            if (requestKey == CHARGING_POINT_DETAIL_REQUEST_KEY_V2) {
                val selectedActionButton = bundle.getString(SELECTED_ACTION_BUTTON_V2, "")
                when {
                    selectedActionButton == ACTION_DIRECTION_V2 -> launchMap(bundle)
                    selectedActionButton == ACTION_SCAN_V2 -> {
                        viewModel.trackClickEvent("EV Charging Points Expand", "Scan QR Button", Pair("ev_charger_location", bundle.getString("extra_key_addressName") ?: ""))
                        viewModel.navigateToCharging()
                    }
                }
            }
        }

        // scroll the selected item to the top of the list
        smoothScroller = object : LinearSmoothScroller(context) {
            // Aligns the scroll target with the top of the list; used when scrolling to the
            // deep-linked point.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }

    /**
     * Enables the options menu, reads the deep-link id, and may open the announcement screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        context?.let {
            val color = ContextCompat.getColor(it, R.color.contrast_grey)
            baseActivity?.window?.decorView?.rootView?.setBackgroundColor(color)
        }

        locationId = arguments?.getString(ARG_LOCATION_ID) ?: ""

        // check if we have taltania announcement
        val showTaltaniaAnnouncement = viewModel.run {
            // The announcement is considered only while the feature is active and its tutorial has
            // not been marked seen.
            if (isFeatureActive() && !userAccessHelper.appDataStore.getSeenTaltaniaTutorial()) {
                // A date that fails to parse becomes 0. With a valid start and an unparsable end,
                // the range is start..0, which is empty for any real start, so nothing shows. With
                // an unparsable start and a valid end, the window runs from 0 up to that end.
                val startTime = DateTextUtils.parseUtcDate(
                    remoteConfigHelper.remoteConfig().getString("eva_config_taltania_announcement_start_date"),
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"
                )?.time ?: 0L
                val endTime = DateTextUtils.parseUtcDate(
                    remoteConfigHelper.remoteConfig().getString("eva_config_taltania_announcement_end_date"),
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"
                )?.time ?: 0L
                val now = Clock.now()
                // Besides the time window, the configured URL must also pass isHttpUrl.
                now in startTime..endTime
                        && remoteConfigHelper.remoteConfig().getString("eva_config_taltania_announcement_url").isHttpUrl()
            } else {
                false
            }
        }

        if (showTaltaniaAnnouncement) {
            // The tutorial is marked seen before navigating, so the stored flag stops it from
            // opening again.
            viewModel.userAccessHelper.appDataStore.markSeenTaltaniaTutorial()
            navigateTo(
                EvVoucherAnnouncementFragment.newInstance(
                    viewModel.remoteConfigHelper.remoteConfig().getString("eva_config_taltania_announcement_url")
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items added elsewhere, then adds the single item with id 1 that
        // onOptionsItemSelected handles.
        menu.clear()
        menu.add(Menu.NONE, 1, Menu.NONE, getString(2131887361))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        // Removed before the base class tears down the view, while binding is still usable.
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
        super.onDestroyView()
    }

    /**
     * Called through LocationListenerAdapter for each GPS fix. The fix is always stored, but when
     * the filter has a non-empty label and coordinates, sorting uses a Location built from those
     * coordinates, so a searched place overrides GPS.
     */
    override fun onLocationChanged(location: Location) {
        lastKnownGPSLocation = location

        // use the location filter if exists
        var sortLocation = location
        viewModel.getChargingFilter()?.run {
            if (label.isNotEmpty() && coordinates != null) {
                // coordinates is read as a pair, with first as latitude and second as longitude;
                // it is re-read with ?. after the check, so 0.0 fills in if it is null at that
                // point.
                sortLocation = Location("").apply {
                    latitude = coordinates?.first ?: 0.0
                    longitude = coordinates?.second ?: 0.0
                }
            }
        }

        // update the recycler items with the sorted one
        viewModel.userLocation = sortLocation
        viewModel.applySortOnLatestLocation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Item 1 is the only item this fragment adds; it opens the FAQ URL from remote config
            // in a web view.
            1 -> {
                viewModel.run {
                    navigateToWebView(
                        remoteConfigHelper.remoteConfig().getUrl("urls_faq_eva_about_electric_vehicle"),
                        titleId = 2131891588
                    )
                }
                viewModel.trackEvent("EV Charging Points", "Help Button")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.setStatusBarColor(R.color.contrast_grey)
        // Redraws the filter colour and label, since the filter may have changed while the
        // fragment was not resumed.
        updateFilterUI()

        // refresh latest subscription
        viewModel.getSubscriptionDetails()

        // start location update if waiting for gps
        if (startLocationUpdate) {
            // Cleared first so that a later resume does not repeat the restart;
            // startLocationUpdates itself only queues ENABLE_LOCATION.
            startLocationUpdate = false
            startLocationUpdates()
        }
    }

    override fun onStop() {
        // Stops GPS updates while the fragment is stopped. Clearing isLocationUpdateRunning lets
        // startLocationUpdates pass its guard on the next resume.
        fusedLocationClient.removeUpdates(locationCallback)
        startLocationUpdate = true
        isLocationUpdateRunning = false
        super.onStop()
    }

    /**
     * Runs once the view model is ready: it creates the location callback, subscribes observers
     * tied to the view lifecycle, then starts the data loads.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Must exist before any requestUpdates or removeUpdates call, since both are given this
        // callback.
        locationCallback = LocationListenerAdapter(this)

        viewModel.errorMessage.observe(viewLifecycleOwner, TextContentObserver(context) { message ->
            showDefaultErrorDialog(message)
        })

        viewModel.infoMessage.observe(viewLifecycleOwner, TextContentObserver(context) { message ->
            showDefaultErrorDialog(message)
        })

        // The first status header also builds the tour controller; later headers hit its
        // isInitialized check and change nothing.
        viewModel.status.observe(viewLifecycleOwner) { headerModel ->
            createTooltipControlAndAddEvent(headerModel)
        }

        // With no searched coordinates, the GPS path starts through a permission check or an
        // ENABLE_LOCATION event; with coordinates, GPS updates are removed because sorting uses
        // the searched place. The landing queue then advances and the list is re-sorted against
        // the filter location.
        viewModel.dialog.observe(viewLifecycleOwner, EventObserver {
            if (viewModel.getChargingFilter()?.coordinates == null)
                checkLocationPermission()
            else
                fusedLocationClient.removeUpdates(locationCallback)

            completeAndProcessNextLandingEvent()

            viewModel.getChargingFilter()?.run {
                if (label.isNotEmpty() && coordinates != null) {
                    viewModel.userLocation = Location("").apply {
                        latitude = coordinates?.first ?: 0.0
                        longitude = coordinates?.second ?: 0.0
                    }
                    viewModel.applySortOnLatestLocation()
                }
            }
        })

        // Both the raw list and the sorted list feed updateList, so the adapter shows whichever
        // arrived last.
        viewModel.chargingPoints.observe(viewLifecycleOwner) { list ->
            updateList(list)
        }

        viewModel.sortedChargingPoints.observe(viewLifecycleOwner) { list ->
            updateList(list)
        }

        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver { destination ->
            gotoSubscription(destination)
        })

        viewModel.snackbar.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.showFragment(MapDetailsFragmentV2.newInstance())
            viewModel.trackClickEvent("EV Charging Points", "Map Button")
        })

        viewModel.toastMessage.observe(viewLifecycleOwner, EventObserver { url ->
            handleDeepLink(url)
        })

        // Shows the ad banner; a tap opens the creative's intent, and each impression is tracked
        // with its index in the list.
        viewModel.creativeContents.observe(viewLifecycleOwner, EventObserver { list ->
            // display it and register listeners
            binding.adBanner.setVisible(true)
            binding.adBanner.bindCreatives(list, viewLifecycleOwner, { intent, _, _ ->
                baseActivity?.openExternalIntent(intent)
            }, { index ->
                viewModel.trackCreativeImpression("EV - Charging Points Screen - Promotions", list[index], index)
            })
        })

        // and finally, refresh the data
        viewModel.getChargingPointLocations()
        // Announcements are always fetched; maintenance is fetched only when none is cached,
        // matching the banner set in doBindings.
        viewModel.onMain(block = FetchAnnouncementJob(viewModel))
        if (viewModel.maintenanceHelper.getAnnouncement() == null) {
            viewModel.onMain(false, FetchMaintenanceJob(viewModel))
        }

        // A non-blank deep-link id queues LOCATION_DETAILS_DEEPLINK, which runs when the landing
        // queue reaches it.
        if (locationId.isNotBlank()) {
            viewModel.refreshData(LandingEventType.LOCATION_DETAILS_DEEPLINK)
        }
    }

    /**
     * With both fine and coarse granted, this goes straight to startLocationUpdates; otherwise
     * LOCATION_PERMISSION is queued, and that event later launches the permission request.
     */
    private fun checkLocationPermission() {
        context?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates()
            } else {
                viewModel.refreshData(LandingEventType.LOCATION_PERMISSION)
            }
        }
    }

    /**
     * Does not request updates itself; it queues ENABLE_LOCATION, which leads to
     * handleRequestLocationEnable. Nothing happens when the context is gone, a permission is
     * missing or a request is already running.
     */
    private fun startLocationUpdates() {
        // first check -- do we have already the permission and GPS is running?
        val context = context
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && !isLocationUpdateRunning) {
                viewModel.refreshData(LandingEventType.ENABLE_LOCATION)
        }
    }

    /**
     * Builds one settings check for both the Google and Huawei location stacks from a single
     * LocationRequestBuilder. The Google request is added only when gmsRequest is non-null; the
     * Huawei one is always added.
     */
    private fun requestLocationEnable(locationRequest: LocationRequestBuilder) {
        val context = baseActivity ?: return

        // begin to ask user for location service
        val builder = com.google.android.gms.location.LocationSettingsRequest.Builder()
        val hmsBuilder = LocationSettingsRequest.Builder()
        locationRequest.gmsRequest?.also {
            builder.addLocationRequest(it)
        }
        hmsBuilder.addLocationRequest(locationRequest.hmsRequest)

        context.let {
            val client = LocationServiceProvider.getSettingsClient(it)
            // SettingsRequestHolder carries both built requests to the settings client.
            val task = (client.checkLocationSettings(SettingsRequestHolder(builder.build(), hmsBuilder.build())))
            // Failures go to handleLocationSettingsFailure, which may ask the user to turn
            // location on. The complete listener handles success and, on an unsuccessful result,
            // clears the running flag and logs.
            task.addOnFailureListener { exception ->
                handleLocationSettingsFailure(exception)
            }.addOnCompleteListener { result ->
                if (result.isSuccessful) {
                    // Location settings are satisfied: start the updates, then report
                    // ENABLE_LOCATION as done so the next landing event can run.
                    requestLocationUpdates(locationRequest)
                    completeAndProcessNextLandingEvent(LandingEventType.ENABLE_LOCATION)
                } else {
                    isLocationUpdateRunning = false
                    // Creates the shared LogDispatcher on first use under a class lock, checking
                    // again inside the lock so that only one instance is stored.
                    val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    logDispatcher?.log(TAG, "GPS permission is NOT yet given", LogLevel.ERROR)
                }
            }
        }
    }

    private fun requestLocationUpdates(locationRequest: LocationRequestBuilder) {
        // Updates are delivered on the main looper to locationCallback, and from there to
        // onLocationChanged.
        fusedLocationClient.requestUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /**
     * RESOLUTION_REQUIRED, with an activity present, launches the system prompt through
     * resolutionForResult. Every other case, including a failed launch or a missing activity, goes
     * to onLocationFailure, which completes the ENABLE_LOCATION event.
     */
    private fun handleLocationSettingsFailure(exception: Exception) {
        baseActivity?.apply {
            if (exception is LocationException && exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    // request user to switch on location
                    val request = IntentSenderRequest.Builder(exception.getResolution().intentSender).build()
                    resolutionForResult.launch(request)
                } catch (sendEx: IntentSender.SendIntentException) {
                    onLocationFailure()
                }
            } else {
                // cannot determine exception
                onLocationFailure()
            }

            // Returns so that the fallback below runs only when there is no activity.
            return
        }

        // fallback when activity context is not available
        onLocationFailure()
    }

    /**
     * On RESULT_OK a fresh request starts the updates. In every case ENABLE_LOCATION is completed,
     * so the queue is not left waiting on it.
     */
    private fun handleResolutionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // restart the location updates
            val locationRequest = createLocationRequest()
            requestLocationUpdates(locationRequest)
        }
        completeAndProcessNextLandingEvent(LandingEventType.ENABLE_LOCATION)
    }

    /**
     * start the next landing event signaled from the ViewModel
     */
    fun completeAndProcessNextLandingEvent(completeType: LandingEventType? = null) {
        // Passes the finished type, or null to only fetch, to chargingActions.execute, and acts on
        // the event it returns.
        val event = viewModel.chargingActions.execute(completeType)
        // Skips an event equal to the last one acted on, so a repeated result does not relaunch
        // the same dialog or request; when both are null it also returns here.
        if (currentLandingEvent == event?.type)
            return
        when (event?.type) {
            LandingEventType.SOFT_UPDATE -> {
                // metadata holds the remote version string queued in doBindings.
                showSoftUpdateDialog(event?.metadata as? String)
            }
            LandingEventType.TUTORIAL -> {
                createNextTourToolTip()
            }
            LandingEventType.LOCATION_PERMISSION -> {
                locationPermissionResult.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
            LandingEventType.ENABLE_LOCATION -> {
                handleRequestLocationEnable()
            }
            // The ad id is stored before the dialog is shown; the dialog's buttons complete
            // ANNOUNCEMENT.
            LandingEventType.ANNOUNCEMENT -> {
                (event?.metadata as? CreativeContent)?.apply {
                    viewModel.userAccessHelper.appDataStore.addEvLandingAdId(adId.toString())
                    showAnnouncementDialog(this)
                }
            }
            LandingEventType.LOCATION_DETAILS_DEEPLINK -> {
                // While GPS has started but has no fix, the list is not yet sorted by distance, so
                // opening the point waits for updateList.
                if (isLocationUpdateRunning && lastKnownGPSLocation == null) {
                    shouldHandleDeepLinkAfterUpdateLocation = true
                } else {
                    handleLocationDetailsDeeplink()
                }
                // This event needs no user action, so it is completed at once and the next event
                // processed. The return keeps the assignment below from overwriting, after the
                // recursive call, the type that call recorded.
                currentLandingEvent = LandingEventType.LOCATION_DETAILS_DEEPLINK
                completeAndProcessNextLandingEvent(LandingEventType.LOCATION_DETAILS_DEEPLINK)
                return
            }
            else -> Unit
        }

        // Recorded even for a null type or one this when ignores.
        currentLandingEvent = event?.type
    }

    /**
     * Persists that the tour was seen, so createTooltipControlAndAddEvent will not queue it again,
     * then completes TUTORIAL.
     */
    private fun completeLandingTourTips() {
        viewModel.userAccessHelper.appDataStore.markEvLandingTourTipsSeen()
        completeAndProcessNextLandingEvent(LandingEventType.TUTORIAL)
    }

    /**
     * Requests high-accuracy updates every 10000 ms, and none faster than that.
     */
    private fun createLocationRequest() = LocationRequestBuilder().apply {
        setInterval(10000L)
        setFastestInterval(10000L)
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    /**
     * The flag is set right after the check starts, so a second ENABLE_LOCATION is ignored until a
     * failure or onStop clears it.
     */
    private fun handleRequestLocationEnable() {
        // only when GPS is not running
        if (!isLocationUpdateRunning) {
            val locationRequest = createLocationRequest()
            requestLocationEnable(locationRequest)
            isLocationUpdateRunning = true
        }
    }

    /**
     * Shows the tooltip at currentIndex and advances the index. With total 3, successive calls
     * show "1/3", "2/3" and "3/3"; the last one hides Skip and uses a different Next label. The
     * fourth call finds currentIndex equal to total, builds no data and finishes the tour. Skip
     * sets currentIndex to total and finishes at once.
     */
    private fun createNextTourToolTip() {
        // Uses the lateinit controller, which must already be built by
        // createTooltipControlAndAddEvent; that method is also what queues TUTORIAL.
        val tourController = tourToolTipController

        // skip while a tooltip is already showing
        if (tourController.isShowing)
            return

        val ctx = requireContext()
        // The anchor is read before currentIndex is incremented below, so it belongs to the step
        // being shown.
        val anchor = getTourAnchorView(tourToolTipController.currentIndex)
        val onSkip = {
            tourToolTipController.isShowing = false
            tourToolTipController.run { currentIndex = total }
            completeLandingTourTips()
        }
        val onNext = {
            tourToolTipController.isShowing = false
            createNextTourToolTip()
        }

        val data = tourController.run {
            if (currentIndex >= total) {
                null
            } else {
                isShowing = true
                // stepCount is 1-based, and isLast holds when currentIndex equals total - 1.
                TourTooltipData(ctx, anchor, titles[currentIndex], contents[currentIndex], "${currentIndex + 1}/$total", currentIndex == total - 1, onSkip, onNext).also { currentIndex++ }
            }
        }

        // The tooltip data, which carries onNext and onSkip, is handed to the click and
        // show/dismiss actions; the elvis branch runs only when every step has been shown.
        data?.run {
            if (!isShown) {
                val tip = ShapeTooltip.Builder().apply {
                    gravity = Gravity.BOTTOM
                    dismissOnTouchOutside = false
                    dismissOnBackPress = false
                    hasClosePadding = true
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    paddingTop = R.dimen.dimen_size_h16
                    paddingBottom = R.dimen.dimen_size_h16
                    paddingHorizontal = R.dimen.dimen_size_h16
                    margin = R.dimen.space
                }.build(context, R.layout.layout_ev_tour_tooltip, anchorView)
                val nextTextView = tip.findViewById(R.id.textViewNext) as SpTextView
                val skipTextView = tip.findViewById(R.id.textViewSkip) as SpTextView
                nextTextView.setOnClick(TooltipNextClickAction(this, tip))
                skipTextView.setOnClick(TooltipSkipClickAction(this, tip))

                (tip.findViewById(R.id.textViewTooltipTitle) as SpTextView).text = title
                (tip.findViewById(R.id.textViewTooltipContent) as SpTextView).text = content
                (tip.findViewById(R.id.textViewStepCount) as SpTextView).text = stepCount
                skipTextView.visibility = if (isLast) View.GONE else View.VISIBLE
                nextTextView.text = if (isLast) context.getString(2131886871) else context.getString(2131891659)
                tip.onDismiss = TooltipDismissAction(this)
                tip.onShow = TooltipShowAction(this)
                tip.show()
            }
        } ?: completeLandingTourTips()
    }

    /**
     * Without a version, no dialog is shown. Both buttons complete SOFT_UPDATE; the first opens
     * the store, and the second saves the version as skipped, which the check in doBindings reads.
     */
    private fun showSoftUpdateDialog(savedVersion: String?) {
        val version = savedVersion ?: return
        getContextForDialog {
            PriorityMessageDialog(
                it,
                2131890909,
                {
                    completeAndProcessNextLandingEvent(LandingEventType.SOFT_UPDATE)
                    goToPlayStore()
                },
                {
                    completeAndProcessNextLandingEvent(LandingEventType.SOFT_UPDATE)
                    viewModel.userAccessHelper.appDataStore.setEvSkipVersion(version)
                }
            ).show()
        }
    }

    /**
     * Runs on every status update but builds the controller only once per fragment instance. The
     * first tooltip's content depends on the status: WHITELISTED, PENDING and NON-SUBSCRIPTION
     * share one string, and every other status gets another.
     */
    private fun createTooltipControlAndAddEvent(charginginHeaderModel: EvLandingModel) {
        if (this::tourToolTipController.isInitialized)
            return

        // detect the pricing mode of [non] subscribed
        val pricingMapping = when (charginginHeaderModel.status) {
            "WHITELISTED", "PENDING", "NON-SUBSCRIPTION" -> 2131891667
            else -> 2131891665
        }

        // init our landing tour without spinning it yet
        val tourToolTipTitles = listOf(2131891666, 2131891661, 2131891663)
            .map { getString(it) }
        // Titles and contents are parallel lists with TOUR_TOOLTIPS_NUMBER entries each, indexed
        // by the controller's currentIndex.
        val tourToolTipContents = listOf(pricingMapping, 2131891662, 2131891664)
            .map { getString(it) }
        // Starts not showing, at index 0.
        this.tourToolTipController = TourToolTipController(false, 0, TOUR_TOOLTIPS_NUMBER, tourToolTipTitles, tourToolTipContents)

        // if has not completed tour yet, show the first pill
        if (!viewModel.userAccessHelper.appDataStore.getHasSeenEvLandingTourTips())
            // Queued only for users who have not yet seen the tour.
            viewModel.refreshData(LandingEventType.TUTORIAL)
    }

    /**
     * Steps 0 and 1 anchor to views inside the status info layout, step 2 to the search view, and
     * any other index to the main view; !! throws if either of the first two is missing.
     */
    private fun getTourAnchorView(i: Int) : View {
        return when (i) {
            0 -> binding.statusInfo.rootView.findViewById<View>(R.id.usageView)!!
            1 -> binding.statusInfo.rootView.findViewById<View>(R.id.mapView)!!
            2 -> binding.searchView
            else -> binding.viewMain
        }
    }

    /**
     * Does nothing without a status value; either history parameter may be null and is passed on
     * as such.
     */
    private fun gotoChargeHistory() {
        viewModel.status.value?.let { headerModel ->
            val params = headerModel.chargeHistoryParams
            navigateTo(EvChargeHistoryFragment.newInstance(params?.first, params?.second))
        }
    }

    private fun gotoSubscription(destination: HistoryTab) {
        // While the feature is active, every destination leads to the usage screen.
        if (viewModel.isFeatureActive()) {
            navigateTo(EvUsageFragment.newInstance())
        } else {
            when (destination) {
                HistoryTab.SUBSCRIPTION_DETAILS -> navigateTo(EvActiveSubscriptionFragment.newInstance())
                HistoryTab.CHARGE_HISTORY -> gotoChargeHistory()
            }
        }
    }

    /**
     * A missing entry counts as denied; both permissions must be true to continue to the settings
     * check.
     */
    private fun handlePermissionResult(map: Map<String, Boolean>) {
        if (map[Manifest.permission.ACCESS_FINE_LOCATION] == true
            && map[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            handleRequestLocationEnable()
        } else {
            onLocationFailure()
        }
    }

    /**
     * Logs, clears the running flag and completes ENABLE_LOCATION, so a refused permission or
     * setting still lets the landing queue move on.
     */
    private fun onLocationFailure() {
        val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        logDispatcher?.log(TAG, "GPS permission is NOT given", LogLevel.ERROR)
        isLocationUpdateRunning = false
        completeAndProcessNextLandingEvent(LandingEventType.ENABLE_LOCATION)
    }

    /**
     * Pull-to-refresh resets the filter to an empty selection with no label or coordinates and
     * re-sorts by the last GPS fix. It then reloads locations and subscription, plus maintenance
     * when none is cached.
     */
    private fun handleRefresh() {
        // The spinner is cleared immediately; it is not tied to the loads that follow.
        binding.swipeRefresh.isRefreshing = false
        viewModel.setChargingFilter(SelectionState(ArrayList(), false, false, "", null))
        updateFilterUI()

        // When GPS is off, the stale fix is dropped, so sorting receives a null location.
        if (!isLocationServiceEnabled())
            lastKnownGPSLocation = null

        // update the recycler items with the sorted one
        viewModel.userLocation = lastKnownGPSLocation
        viewModel.applySortOnLatestLocation()

        viewModel.getChargingPointLocations()
        viewModel.getSubscriptionDetails()
        if (viewModel.maintenanceHelper.getAnnouncement() == null) {
            viewModel.onMain(false, FetchMaintenanceJob(viewModel))
        }
    }

    /**
     * Replaces every item and redraws the whole list.
     */
    private fun updateList(data: List<ChargingPointLocationData>) {
        (binding.recyclerView.adapter as? ChargingPointAdapter)?.apply {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        // Finishes a deep link deferred in completeAndProcessNextLandingEvent, now that a list has
        // arrived.
        if (shouldHandleDeepLinkAfterUpdateLocation) {
            handleLocationDetailsDeeplink()
            shouldHandleDeepLinkAfterUpdateLocation = false
        }
    }

    /**
     * Scrolls to the point whose id equals locationId and opens it as if it were tapped. When no
     * id matches, indexOfFirst gives -1, so position falls back to 0 and the first point opens.
     * With an empty list, the scroll is attempted and nothing opens.
     */
    private fun handleLocationDetailsDeeplink() {
        val adapter = binding.recyclerView.adapter as? ChargingPointAdapter
        val items = adapter?.items ?: emptyList()
        val position = items.indexOfFirst { it.chargingPointLocation.id == locationId }.takeIf { it >= 0 } ?: 0
        smoothScroller.targetPosition = position
        binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)

        val item = items.getOrNull(position) ?: return
        (binding.recyclerView.adapter as? ChargingPointAdapter)?.pointClickListener?.invoke(item)
    }

    /**
     * Checks only the GPS provider; a missing context or an exception counts as disabled.
     */
    private fun isLocationServiceEnabled(): Boolean {
        val context = context ?: return false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "LocationManager could not get GPS_PROVIDER", LogLevel.ERROR)
            false
        }
    }

    /**
     * The filter icon and title take one colour when the selection has items or either flag is
     * set, and another colour otherwise; a searched label alone does not change the colour. The
     * subtitle shows the label or a placeholder, and the clear button appears only when there is a
     * label.
     */
    private fun updateFilterUI() {
        val selection = viewModel.getChargingFilter()
        val hasFilter = selection?.takeIf {
            it.items.size > 0 || it.enabled || it.selected
        } != null

        context?.let { context ->
            val color = if (hasFilter)
                ContextCompat.getColor(context, R.color.turquoise_blue)
            else
                ContextCompat.getColor(context, R.color.pepper)

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_16px)?.apply {
                setTint(color)
            }

            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            binding.titleText.setTextColor(color)

            // Without a filter, this block is skipped and the subtitle keeps its previous text.
            viewModel.getChargingFilter()?.run {
                if (label.isNotEmpty()) {
                    binding.subtitleText.text = label
                    binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.gunmetal))
                } else {
                    binding.subtitleText.text = getString(2131890731)
                    binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.grey500))
                }
                binding.imageViewClearLocation.setVisible(label.isNotEmpty())
            }
        }
    }

    /**
     * Shows a non-cancelable dialog built from the creative's fields. Both buttons complete
     * ANNOUNCEMENT; the first also opens the creative URL when it is not blank.
     */
    private fun showAnnouncementDialog(content: CreativeContent) {
        baseActivity?.let { activity ->
            val image = content.creative?.source
            val title = content.creative?.title ?: ""
            val subtitle = content.creative?.subtitle ?: ""
            val caption = content.creative?.caption ?: ""
            activity.showListDialog(DialogConfig(
                title = title,
                subtitle = subtitle,
                caption = caption,
                button1 = {
                    content.creative?.url?.takeIf { it.isNotBlank() }?.also { handleDeepLink(it) }
                    completeAndProcessNextLandingEvent(LandingEventType.ANNOUNCEMENT)
                },
                button2 = {
                    completeAndProcessNextLandingEvent(LandingEventType.ANNOUNCEMENT)
                },
                image = image,
                cancelable = false
            ).toConfig(activity))
        }
    }

    /**
     * Asks the activity to resolve the URL. If it reports success with an intent naming a
     * component class, that intent is started; otherwise the URL is opened with ACTION_VIEW, and a
     * missing handler is ignored.
     */
    private fun handleDeepLink(url: String) {
        baseActivity?.run {
            val intent = Intent().apply {
                data = Uri.parse(url)
            }
            openExternalIntent(intent) successCallback@{ success, processedIntent ->
                if (success) {
                    if (processedIntent?.component?.className != null) {
                        this@EvChargingPointListFragmentV2.baseActivity?.startActivity(processedIntent)
                        return@successCallback
                    }
                }

                // fallback here
                try {
                    this@run.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (ex: ActivityNotFoundException) {
                    Unit
                }
            }
        }
    }

    /**
     * Formats the map URI from a string resource with the latitude, the longitude and the
     * URI-encoded address. The intent is started, and the click tracked, only when some activity
     * can handle it.
     */
    private fun launchMap(bundle: Bundle) {
        val latitude = bundle.getString("extra_key_latitude")
        val longitude = bundle.getString("extra_key_longitude")
        val address = bundle.getString("extra_key_addressName")

        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
            getString(
                2131889981,
                latitude,
                longitude,
                Uri.encode(address)
            )
        ))

        if (context != null) {
            if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                viewModel.trackClickEvent("EV Charging Points Expand", "Direction Button", Pair("ev_charger_location", address ?: ""))
                startActivity(mapIntent)
            }
        }
    }

    /**
     * Offset 0 means the app bar is fully expanded, and there pull-to-refresh is enabled. Any
     * other offset disables it, acting only on the first change after it was enabled, as tracked
     * by isShow.
     */
    private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
        var isShow: Boolean = false

        override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
            // pull to refresh only while the app bar is fully expanded
            when {
                i == ZERO_OFFSET -> {
                    isShow = true
                    binding.swipeRefresh.isEnabled = true
                }
                isShow -> {
                    isShow = false
                    binding.swipeRefresh.isEnabled = false
                }
            }
        }
    }

    /**
     * Opens the detail sheet. Its favourite listener flips the item's flag only when the view
     * model reports that the add or remove succeeded, and does nothing for points without an id.
     */
    private fun showChargingDetail(chargingPointLocationData: ChargingPointLocationData) {
        // The last argument is the negation of getHasSeenEvLandlordTooltips (the favourite tip seen).
        val detailsFactory = ChargingPointDetailFragmentV2.newInstance(chargingPointLocationData, viewModel.isFavoriteLimitReached(), viewModel.favoriteKey, !viewModel.userAccessHelper.appDataStore.getHasSeenEvLandlordTooltips())
        detailsFactory.favoriteLocationListener = { isFavorite ->
            viewModel.trackClickEvent("EV Charging Points Expand", "Favourite Button", Pair("ev_charger_location", chargingPointLocationData.chargingPointLocation.address?.name ?: ""))
            val favoriteId = chargingPointLocationData.chargingPointLocation.id
            if (favoriteId != null) {
                when {
                    isFavorite && viewModel.addFavorite(favoriteId) -> {
                        chargingPointLocationData.isFavorite = true
                    }
                    !isFavorite && viewModel.removeFavorite(favoriteId) -> {
                        chargingPointLocationData.isFavorite = false
                    }
                }
            }
        }

        // A promotion tag is tracked and then opened like any other deep link.
        detailsFactory.onPromoTagClick = { url ->
            viewModel.trackClickEvent("EV Charging Points Expand", "Promotion Button", Pair("ev_charger_location", chargingPointLocationData.chargingPointLocation.address?.name ?: ""))
            handleDeepLink(url)
        }

        detailsFactory.show(parentFragmentManager, "ChargingPointDetailFragment")

        // fire analytics on screen view for detail screen
        viewModel.trackScreenView(TrackScreenViewHelper.screenViewBuilder("EV Charging Points Expand Screen", "Electric Vehicle")
            .setExtraValues("eva_user", viewModel.evaUser())
            .setExtraValues("eva_subscription", viewModel.evaSubscription())
            .setExtraValues("ev_charger_location", chargingPointLocationData.chargingPointLocation.address?.name ?: "")
            .build())
    }

    /**
     * Clears only the searched place on the existing filter, keeping its other selections, and
     * returns sorting to the last GPS fix, which may be null.
     */
    private fun handleClearSearchClick(view: View) {
        viewModel.trackClickEvent("EV Charging Points", "Clear Search Location Button")
        viewModel.getChargingFilter()?.run {
            label = ""
            coordinates = null
            viewModel.setChargingFilter(this)
            // update the recycler items with the sorted one
            viewModel.userLocation = lastKnownGPSLocation
            viewModel.applySortOnLatestLocation()
        }
        updateFilterUI()
    }

    private fun handleSearchLocationClick(view: View) {
        navigateTo(EvLocationSuggestionFragmentV2.newInstance("EV_CHARGING_POINTS"))
        viewModel.trackClickEvent("EV Charging Points", "Search Location Button")
    }

    /**
     * Goes straight to charging, the same as the scan action from the detail sheet.
     */
    private fun handleQuickScanClick(view: View) {
        viewModel.navigateToCharging()
        viewModel.trackEvent("EV Charging Points", "Quick Access Scan Button")
    }

}
