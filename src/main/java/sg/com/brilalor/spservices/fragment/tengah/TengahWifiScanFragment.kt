/*
 * Shows the names of nearby Wi-Fi networks for a device and passes the chosen name to the
 * configuration screen. When the view is created, the fragment wires the connect button and
 * pull-to-refresh, then asks the location settings client to check the location settings. Each
 * resume registers a scan-results receiver and starts a scan. The receiver, or a failed scan
 * start, reads the results, keeps networks below 2500 MHz and hands their SSIDs to the view model.
 * Pause unregisters the receiver and drops the manager, so the next refresh re-initialises it.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.TengahWifiScanBinding
import app.logging.LogDispatcher
import app.logging.LogLevel
import extensions.setOverlayStyle
import app.util.ViewUtils.setOnClick
import com.google.android.gms.location.LocationRequest
import com.huawei.hms.location.LocationSettingsRequest
import fcu.model.BleDeviceInfo
import location.LocationRequestBuilder
import location.SettingsRequestHolder
import errors.LocationException
import locationservice.LocationServiceProvider
import taskapi.CallbackResult
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahWifiScanViewModel

/**
 * Fragment to display TENGAH wifi scan list
 *
 */
class TengahWifiScanFragment: Hilt_TengahWifiScanFragment<TengahWifiScanBinding>() {

    override val containerLayoutId = R.layout.fragment_tengah_wifi_scan

    override val viewModel: TengahWifiScanViewModel by viewModels()

    /**
     * Returns the inherited extras unchanged.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Null from onPause until the next initWifiManager; rescanIfVisible uses that null to choose a
     * full re-initialisation over a plain rescan.
     */
    private var wifiManager: WifiManager? = null

    /**
     * Any scan-results broadcast, whether or not the scan updated, triggers a read of the
     * manager's latest results.
     */
    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scanResults()
        }
    }

    /**
     * Registered as a field initializer because activity-result launchers must exist before the
     * fragment starts; result codes other than RESULT_OK are ignored without logging.
     */
    private val resolutionForLocationServiceResult = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> deviceRequiredCapabilitiesMatched()
        }
    }

    /**
     * create a Location Request
     */
    private fun createLocationRequest(): LocationRequestBuilder {
        // Both intervals are 10000 ms, so updates come no faster than every ten seconds.
        val request = LocationRequestBuilder()
        request.setInterval(10000)
        request.setFastestInterval(10000)
        request.setPriority(100)
        return request
    }

    /**
     * callback for locations settings when it was completed per device request
     */
    private fun deviceRequiredCapabilitiesMatched() {
        // Reuses the shared dispatcher or creates it under a class lock; the second null check
        // inside the lock keeps concurrent callers from creating two instances.
        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        logger?.log(TAG, "Device required capabilities are given", LogLevel.INFO)
    }

    /**
     * enable GPS status if not enabled
     */
    private fun enableLocationServiceIfNeeded() {
            val request = createLocationRequest()
            requestLocationEnable(request)
    }

    private fun initWifiManager() {
        // Empties the list first so names from an earlier scan are not shown while the new one
        // runs.
        viewModel.onScanResults(arrayListOf())
        // A safe cast, so a missing service leaves the manager null; startScan then counts as
        // failed and scanResults only hides the spinner.
        wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // Registered before startScan so the results broadcast cannot arrive unheard; onPause
        // undoes this registration.
        context?.registerReceiver(wifiScanReceiver, intentFilter)
        val isScanning = wifiManager?.startScan() ?: false
        binding.progressBarScanning.visibility = View.VISIBLE
        // A refused scan sends no new broadcast, so the cached results are read at once instead.
        if (!isScanning) {
            // scan failure handling
            scanResults()
        }
    }

    /**
     * An error message when user does not enable GPS
     */
    private fun onLocationFailure() {
        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        logger?.log(TAG, "GPS permission is NOT given", LogLevel.ERROR)
    }

    /**
     * Scans only while the fragment is visible; a null manager means onPause already unregistered
     * the receiver, so initWifiManager is needed to register it again.
     */
    private fun rescanIfVisible() {
        if (isFragmentVisible()) {
            if (wifiManager == null) {
                initWifiManager()
            } else {
                val isScanning = wifiManager?.startScan() ?: false
                if (!isScanning) {
                    scanResults()
                }
            }
        }
    }

    private fun onLocationSettingsFailure(exception: Exception) {
        // The user has not enabled the location setting, open a dialog to request this enable
        if (baseActivity == null) {
            // With no host activity, no resolution dialog can be shown, so this only logs the
            // failure.
            onLocationFailure()
        } else {
            // A non-LocationException casts to null, so it falls to the else branch like any other
            // status code.
            when ((exception as? LocationException)?.statusCode) {
                // resolution required
                6 -> try {
                    // Start the dialog and listen to the callback
                    val intentSenderRequest = IntentSenderRequest.Builder(
                        (exception as LocationException).resolution.intentSender
                    ).build()
                    resolutionForLocationServiceResult.launch(intentSenderRequest)
                } catch (e: IntentSender.SendIntentException) {
                    onLocationFailure()
                }
                else -> onLocationFailure()
            }
        }
    }

    /**
     * callback when the location settings check is completed
     */
    private fun onLocationSettingsComplete(task: CallbackResult<*>) {
        // Logs success or failure from the task's outcome; the resolution dialog is handled
        // separately by the failure listener.
        if (task.isSuccessful) {
            // If all required location settings are enabled, proceeding subsequent function processing.
            deviceRequiredCapabilitiesMatched()
        } else {
            onLocationFailure()
        }
    }

    /**
     * Calls interface that checks for [LocationRequest] and [LocationSettingsRequest], and enable location services
     */
    private fun requestLocationEnable(request: LocationRequestBuilder) {
        // Without a host activity, nothing is checked and nothing is logged.
        val activity = baseActivity ?: return
        // The GMS list stays empty when the builder has no GMS request, while the HMS request is
        // always added; the holder carries both settings requests.
        val gmsRequestList: MutableList<com.google.android.gms.location.LocationRequest> = ArrayList()
        val builder = LocationSettingsRequest.Builder()

        request.gmsRequest?.also { gmsRequestList.add(it) }
        builder.addLocationRequest(request.hmsRequest)
        val settingsRequestHolder = SettingsRequestHolder(
            com.google.android.gms.location.LocationSettingsRequest.Builder()
                .addAllLocationRequests(gmsRequestList)
                .build(),
            builder.build()
        )

        LocationServiceProvider.getSettingsClient(activity)
            .checkLocationSettings(settingsRequestHolder)
            .addOnFailureListener { onLocationSettingsFailure(it) }
            .addOnCompleteListener { onLocationSettingsComplete(it) }
    }

    private fun scanResults() {
        binding.progressBarScanning.visibility = View.GONE
        // If the manager or its results are null, the view model keeps the list it already holds.
        wifiManager?.scanResults?.let { scanResult ->
            val scannedWifiList = ArrayList<ScanResult>()
            scanResult.forEach {
                // Frequencies are in MHz, so a 2412 MHz network is kept and a 5180 MHz network is
                // dropped.
                if (it.frequency < WIFI_24GHZ_FREQUENCY) {
                    scannedWifiList.add(it)
                }

            }
            // save value
            viewModel.onScanResults(scannedWifiList.map { it.SSID }.toMutableList())
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration made in initWifiManager on every resume.
        context?.unregisterReceiver(wifiScanReceiver)
        // Clearing the manager makes a later refresh go through initWifiManager and register the
        // receiver again.
        wifiManager = null
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.apply {
            setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)
        }
        // Every resume clears the list and starts a fresh scan.
        initWifiManager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonConnect.setOnClick {
            // A blank selection is tracked the same way as "Other Network".
            if (viewModel.selectedSsid == "Other Network"
                || viewModel.selectedSsid.isBlank()
            ) {
                // event on other network button
                viewModel.trackClickEvent("MyTengah Wifi Configuration", "Other Network Button")
            } else {
                // event on select button
                viewModel.trackClickEvent("MyTengah Wifi Configuration", "Select Button")
            }
            // on proceed
            arguments?.also {
                // Without the "arg_device" argument the click only records the event; "Other
                // Network" is passed on as an empty SSID.
                it.getParcelable<BleDeviceInfo>("arg_device")?.also { device ->
                    val ssid = if (viewModel.selectedSsid == "Other Network") {
                        ""
                    } else viewModel.selectedSsid
                    navigateTo(TengahWifiConfigFragment.newInstance(device, ssid))
                }
            }
        }

        with(binding.refreshLayout) {
            setOnRefreshListener {
                // The swipe indicator is stopped at once and the scanning bar is shown instead,
                // while the list is cleared before the delayed rescan.
                binding.progressBarScanning.visibility = View.VISIBLE
                isRefreshing = false
                clearAnimation()
                viewModel.onScanResults(arrayListOf())
                // scan wifi list
                postDelayed({ rescanIfVisible() }, DELAY)
            }
        }
        // The location settings check runs on every view creation.
        enableLocationServiceIfNeeded()

    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The connect button's enabled state follows this live data value directly.
        viewModel.isScanningLiveData.observe(viewLifecycleOwner) { isScanning ->
            binding.buttonConnect.isEnabled = isScanning
        }
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "MyTengah Wifi Configuration Screen", "MyTengah"
        )
    }

    companion object {
        private const val TAG = "TengahWifiScanFragment"
        /**
         * Upper bound in MHz; scanResults keeps only networks below it.
         */
        private const val WIFI_24GHZ_FREQUENCY = 2500
        /**
         * Milliseconds between a refresh gesture and the rescan.
         */
        private const val DELAY = 500L

        /**
         * Stores the device under "arg_device", the key the connect button reads back.
         */
        fun newInstance(device: BleDeviceInfo): TengahWifiScanFragment {
            return TengahWifiScanFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_device", device)
                }
            }
        }
    }
}
