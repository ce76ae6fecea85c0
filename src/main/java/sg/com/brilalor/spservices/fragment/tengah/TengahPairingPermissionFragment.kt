/*
 * Runs the checks a user must pass before the QR scan screen opens. It first asks for runtime
 * permissions, with the set depending on the Android version. It then checks the device location
 * settings, then Bluetooth. One permissionStep value drives the sequence:
 * requestPermissionAndEnableLocationBluetooth advances it, and each permission, settings or
 * activity-result callback calls that method again to take the next step. A denial, a cancelled
 * dialog or a failed settings check resets the step to NOT_STARTED, which lets the start button
 * begin again. Bluetooth LE hardware is checked before the first step runs.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.location.LocationRequest
import com.huawei.hms.location.LocationSettingsRequest
import dagger.hilt.android.AndroidEntryPoint
import errors.LocationException
import location.LocationRequestBuilder
import location.SettingsRequestHolder
import locationservice.LocationServiceProvider
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.databinding.FragmentTengahPairingPermissionBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel
import taskapi.CallbackResult
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick
import viewbinding.viewBinding

@AndroidEntryPoint
class TengahPairingPermissionFragment : Hilt_TengahPairingPermissionFragment() {

    /**
     * These enum is used to track which step in the flow is being processed
     */
    enum class RequestPermissionStep {
        NOT_STARTED,
        ANDROID13_AND_ABOVE, // Android 13 and above
        ANDROID12, // Android 12
        /**
         * Chosen when the SDK level is below 31; only fine location and camera are requested.
         */
        ANDROID11_AND_BELOW,
        /**
         * Passed through at once: the branch that sets it recurses, which moves the step on to
         * BLUETOOTH and starts the location-settings check.
         */
        LOCATION_SERVICE,
        /**
         * Held while the location-settings check or its resolution dialog is pending, so a
         * successful answer continues with the Bluetooth step.
         */
        BLUETOOTH,
        /**
         * Held while the Bluetooth enable prompt is open, or set just before the recursion that
         * navigates to pairing.
         */
        REQUEST_SUCCESS
    }

    /**
     * All five launchers are property initializers because the Activity Result API requires
     * registration before the fragment reaches STARTED. Each callback only forwards to a handler
     * that continues or resets the flow.
     */
    private val resolutionForLocationServiceResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onLocationResolutionResult(result)
        }

    private val registerForBtEnabledResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBluetoothEnabledResult(result)
        }
    /**
     * Used for SDK levels below 31, with location and camera only.
     */
    private val oldAndroidPermissionsResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onOldAndroidPermissionsResult(result)
        }
    private val android12PermissionsResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onAndroid12PermissionsResult(result)
        }
    /**
     * Used from Android 13, where NEARBY_WIFI_DEVICES is added to the Android 12 set.
     */
    private val android13PermissionsResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onAndroid13PermissionsResult(result)
        }

    private val binding by viewBinding(FragmentTengahPairingPermissionBinding::bind)
    override val containerLayoutId: Int = R.layout.fragment_tengah_pairing_permission
    override val viewModel: TengahPairingViewModel by viewModels()

    /**
     * Stays null until onViewCreated, or when the system has no Bluetooth service;
     * checkBluetoothHardware treats null as unsupported hardware.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Shared state of the whole flow; every callback reads or resets it, so it must only be
     * changed through the state machine or endCheckingPermission.
     */
    private var permissionStep = RequestPermissionStep.NOT_STARTED

    companion object {

        private const val TAG = "TengahPairingPermissionFragment"
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        private const val LOCATION_FINE_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
        private const val WIFI_DEVICES_PERMISSION = Manifest.permission.NEARBY_WIFI_DEVICES
        private const val BLUETOOTH_SCAN_PERMISSION = Manifest.permission.BLUETOOTH_SCAN
        private const val BLUETOOTH_CONNECT_PERMISSION = Manifest.permission.BLUETOOTH_CONNECT
        private const val SCHEME = "package"

        fun newInstance(): TengahPairingPermissionFragment {
            return TengahPairingPermissionFragment()
        }
    }

    override fun doBindings() {
        super.doBindings()

        // The Bluetooth row is shown only from SDK 31, the only levels where Bluetooth permissions
        // are requested.
        binding.groupBluetooth.isVisible = isAndroid12AndAbove()

        binding.buttonGetStarted.setOnClick {

            // Taps while a request is in flight are ignored, because the step is no longer
            // NOT_STARTED until the flow ends or resets.
            if (permissionStep == RequestPermissionStep.NOT_STARTED) {
                // track the button click
                viewModel.trackClickEvent(
                    "MyTengah Pairing Allow Permission",
                    "Allow Access Button"
                )

                // Nothing starts when the BLE feature or the adapter is missing;
                // checkBluetoothHardware has then already shown an error dialog.
                if (checkBluetoothHardware()) requestPermissionAndEnableLocationBluetooth()
            }
        }

        // The description is styled only while the fragment has a context.
        context?.let { context ->
            SpanUtils.setFontAnnotations(
                context,
                binding.textViewDescription,
                stringRes = R.string.tengah_my_permission_site_visit_description_top_annotation,
                colorRes = R.color.gunmetal
            )
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onResume() {
        super.onResume()

        updateActionBarStyle(
            style = ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY,
            titleRes = R.string.tengah_my_permission_page_header_title
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseActivity?.supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_navigation_toolbar)
        }

        // The adapter is read here rather than at construction, since baseActivity is only
        // reliable once the view exists.
        bluetoothAdapter =
            (baseActivity?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "MyTengah Pairing Allow Permission Screen",
            "MyTengah"
        )
    }

    private fun requestPermissionAndEnableLocationBluetooth() {
        // Each branch moves permissionStep on before starting any async work, so the callback that
        // re-enters this method lands in the next branch. Example on Android 13 with everything
        // granted and Bluetooth on: NOT_STARTED, then ANDROID13_AND_ABOVE, LOCATION_SERVICE,
        // BLUETOOTH, REQUEST_SUCCESS, and finally startPairing.
        when (permissionStep) {
            RequestPermissionStep.NOT_STARTED -> {
                if (isAndroid13AndAbove()) {
                    permissionStep = RequestPermissionStep.ANDROID13_AND_ABOVE
                    makeAndroid13PermissionRequest()
                } else if (isAndroid12AndAbove()) {
                    permissionStep = RequestPermissionStep.ANDROID12
                    makeAndroid12PermissionRequest()
                } else {
                    permissionStep = RequestPermissionStep.ANDROID11_AND_BELOW
                    makeOldAndroidPermissionsRequest()
                }
            }
            // Reached only from a permission handler after it has confirmed that every requested
            // permission is true.
            RequestPermissionStep.ANDROID13_AND_ABOVE,
            RequestPermissionStep.ANDROID12,
            RequestPermissionStep.ANDROID11_AND_BELOW -> {
                permissionStep = RequestPermissionStep.LOCATION_SERVICE
                // permissions are granted, continue with the location service step
                requestPermissionAndEnableLocationBluetooth()
            }
            RequestPermissionStep.LOCATION_SERVICE -> {
                permissionStep = RequestPermissionStep.BLUETOOTH
                // The result comes back asynchronously through onLocationSettingsResult or
                // onLocationSettingsFailure, not through this call.
                enableLocationServiceIfNeeded()
            }
            RequestPermissionStep.BLUETOOTH -> {
                permissionStep = RequestPermissionStep.REQUEST_SUCCESS
                // The comparison with false means a null adapter skips the prompt and is treated
                // like an enabled one. The step is already REQUEST_SUCCESS, so an OK result from
                // the prompt goes straight to pairing.
                if (bluetoothAdapter?.isEnabled == false) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // launch request to enable bluetooth
                    registerForBtEnabledResult.launch(enableBtIntent)
                } else {
                    requestPermissionAndEnableLocationBluetooth()
                }
            }
            RequestPermissionStep.REQUEST_SUCCESS -> {
                startPairing()
            }
            else -> {}
        }
    }

    private fun startPairing() {
        // The step is reset before navigating, so coming back to this screen lets the button start
        // a new flow.
        endCheckingPermission()
        navigateTo(TengahQRScanFragment.newInstance(scanType = 2))
    }

    private fun isAndroid13AndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    /**
     * Greater than R (API 30) means 31 and above: API 31 gives true, API 30 gives false.
     */
    private fun isAndroid12AndAbove(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.R

    /**
     * Both conditions must hold: the BLE system feature and a non-null adapter. On failure the
     * error dialog is shown as a side effect, so callers only branch on the result.
     */
    private fun checkBluetoothHardware(): Boolean = (baseActivity?.packageManager?.hasSystemFeature(
        PackageManager.FEATURE_BLUETOOTH_LE
    ) == true && bluetoothAdapter != null).also { initialised ->
        if (!initialised) {
            showDefaultErrorDialog(getString(R.string.ble_not_support))
        }
    }

    private fun endCheckingPermission() {
        permissionStep = RequestPermissionStep.NOT_STARTED
    }

    @Suppress("DEPRECATION")
    private fun enableLocationServiceIfNeeded() {
        val locationRequestBuilder = createLocationRequest()
        // createLocationRequest builds with apply and never returns null, so this check always
        // passes.
        if (locationRequestBuilder != null) {
            requestLocationEnable(locationRequestBuilder)
        }
    }

    private fun createLocationRequest(): LocationRequestBuilder? {
        // The interval and the fastest interval are both set to 10000, with high-accuracy
        // priority; this is the request whose settings the device must satisfy.
        return LocationRequestBuilder().apply {
            setInterval(10000)
            setFastestInterval(10000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    private fun requestOldAndroidPermissionRationale() {
        // Returns early only when the rationale flag is true for both permissions. If either is
        // false, for example one denied with "don't ask again" or one already granted, the dialog
        // sends the user to app settings.
        if (shouldShowRequestPermissionRationale(LOCATION_FINE_PERMISSION)
            && shouldShowRequestPermissionRationale(CAMERA_PERMISSION)
        ) return // only request permission rationale if any one if permission is denied

        showDialog(
            title = getString(R.string.tengah_permission_site_visit_rationale_title),
            message = getString(R.string.old_android_permission_req_msg),
            iconResId = 0,
            buttonText = getString(R.string.app_settings),
            onClickListener = {
                context?.let {
                    goToAppSettings(it)
                }
            },
            isForeverChange = true
        )
    }

    private fun onLocationFailure() {
        // Logs, then resets the step so the user can start again from the button.
        LogDispatcher.getInstance()?.log(TAG, "GPS permission is NOT given", LogLevel.ERROR)
        endCheckingPermission()
    }

    private fun requestLocationEnable(locationRequest: LocationRequestBuilder) {

        // Without an activity the settings client can't be created, so the method returns and
        // leaves the step at BLUETOOTH.
        if (baseActivity == null) return

        val locationHuaweiRequests = mutableListOf<LocationRequest>()

        // Two settings requests are built: the Huawei builder gets hmsRequest, while gmsRequest,
        // when non-null, goes into locationHuaweiRequests for the Google builder. Both are wrapped
        // in one SettingsRequestHolder for LocationServiceProvider.
        val builder = LocationSettingsRequest.Builder()
        val gmsRequest = locationRequest.gmsRequest
        if (gmsRequest != null) {
            locationHuaweiRequests.add(gmsRequest)
        }

        builder.addLocationRequest(locationRequest.hmsRequest)
        val requests = SettingsRequestHolder(
            com.google.android.gms.location.LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationHuaweiRequests).build(),
            builder.build()
        )

        // On success the complete listener continues the state machine; a failure is passed to
        // onLocationSettingsFailure, which may open a resolution dialog.
        LocationServiceProvider.getSettingsClient(baseActivity!!).checkLocationSettings(requests)
            .addOnFailureListener { failure ->
                onLocationSettingsFailure(failure)
            }.addOnCompleteListener { response ->
                onLocationSettingsResult(response)
            }
    }

    private fun onLocationSettingsFailure(exception: Exception) {
        // startOK is null only when baseActivity is null. Otherwise the block yields true
        // whichever branch ran, so the fallback below runs only for a missing activity.
        val startOK = baseActivity?.let { _ ->

            try {
                // status code 6: the settings can be fixed by showing the user a dialog
                if (exception is LocationException && exception.statusCode == 6) {
                    val intentSender = exception.resolution.intentSender
                    val request = IntentSenderRequest.Builder(intentSender).build()
                    // The user's answer arrives in onLocationResolutionResult, which continues the
                    // flow on RESULT_OK.
                    resolutionForLocationServiceResult.launch(request)
                } else {
                    onLocationFailure()
                }
            } catch (resolutionE: IntentSender.SendIntentException) {
                // Thrown if the resolution intent can't be sent; the flow resets instead of
                // waiting for a dialog.
                onLocationFailure()
            }
            true
        }

        if (startOK == null) {
            onLocationFailure()
        }
    }

    private fun onLocationSettingsResult(task: CallbackResult<*>) {
        // Success means the current settings already meet the request, so the flow moves on to the
        // Bluetooth step.
        if (task.isSuccessful()) {
            requestPermissionAndEnableLocationBluetooth()
        } else {
            onLocationFailure()
        }
    }

    private fun makeOldAndroidPermissionsRequest() {
        oldAndroidPermissionsResult.launch(
            arrayOf(
                LOCATION_FINE_PERMISSION, CAMERA_PERMISSION
            )
        )
    }

    private fun requestAndroid12PermissionRationale() {

        // Same rule as the old-Android version over four permissions: the settings dialog is
        // skipped only if the rationale flag is true for every one.
        if (shouldShowRequestPermissionRationale(LOCATION_FINE_PERMISSION)
            && shouldShowRequestPermissionRationale(BLUETOOTH_SCAN_PERMISSION)
            && shouldShowRequestPermissionRationale(BLUETOOTH_CONNECT_PERMISSION)
            && shouldShowRequestPermissionRationale(CAMERA_PERMISSION)
        ) return // only request permission rationale if any one if permission is denied

        // Permission request was denied.
        showDialog(
            title = getString(R.string.tengah_permission_site_visit_rationale_title),
            message = getString(R.string.latest_android_permission_req_msg),
            iconResId = 0,
            buttonText = getString(R.string.app_settings),
            onClickListener = {
                context?.let {
                    goToAppSettings(it)
                }
            },
            isForeverChange = true
        )
    }

    private fun goToAppSettings(context: Context) {
        val appSettingsIntent = Intent()
        appSettingsIntent.action = ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a URI of the form package:<this app's package name>, which opens this app's
        // system details page where permissions can be changed.
        appSettingsIntent.data = Uri.fromParts(SCHEME, context.packageName, null)
        startActivity(appSettingsIntent)
    }

    private fun requestAndroid13PermissionRationale() {

        // Same rule across all five Android 13 permissions.
        if (shouldShowRequestPermissionRationale(WIFI_DEVICES_PERMISSION)
            && shouldShowRequestPermissionRationale(LOCATION_FINE_PERMISSION)
            && shouldShowRequestPermissionRationale(BLUETOOTH_SCAN_PERMISSION)
            && shouldShowRequestPermissionRationale(BLUETOOTH_CONNECT_PERMISSION)
            && shouldShowRequestPermissionRationale(CAMERA_PERMISSION)
        ) return // only request permission rationale if any one if permission is denied

        // Permission request was denied.
        showDialog(
            title = getString(R.string.tengah_permission_site_visit_rationale_title),
            message = getString(R.string.latest_android_permission_req_msg),
            iconResId = 0,
            buttonText = getString(R.string.app_settings),
            onClickListener = {
                context?.let {
                    goToAppSettings(it)
                }
            },
            isForeverChange = true
        )
    }

    private fun makeAndroid12PermissionRequest() {
        android12PermissionsResult.launch(
            arrayOf(
                LOCATION_FINE_PERMISSION,
                BLUETOOTH_SCAN_PERMISSION,
                BLUETOOTH_CONNECT_PERMISSION,
                CAMERA_PERMISSION,
            )
        )
    }

    private fun makeAndroid13PermissionRequest() {
        android13PermissionsResult.launch(
            arrayOf(
                WIFI_DEVICES_PERMISSION,
                LOCATION_FINE_PERMISSION,
                BLUETOOTH_SCAN_PERMISSION,
                BLUETOOTH_CONNECT_PERMISSION,
                CAMERA_PERMISSION,
            )
        )
    }

    private fun onLocationResolutionResult(result: ActivityResult) {
        // RESULT_OK means the user accepted the location-settings change, so the flow continues at
        // the Bluetooth step; any other code resets it.
        if (result.resultCode == Activity.RESULT_OK)
            requestPermissionAndEnableLocationBluetooth() else endCheckingPermission()
    }

    private fun onAndroid12PermissionsResult(grantResults: Map<String, Boolean>) {
        // A key missing from the map counts as denied, because a null value is not equal to true.
        // On denial the step is reset before the rationale dialog is shown.
        if (grantResults[BLUETOOTH_SCAN_PERMISSION] == true && grantResults[BLUETOOTH_CONNECT_PERMISSION] == true && grantResults[LOCATION_FINE_PERMISSION] == true && grantResults[CAMERA_PERMISSION] == true) {
            requestPermissionAndEnableLocationBluetooth()
        } else {
            endCheckingPermission()
            requestAndroid12PermissionRationale()
        }
    }

    private fun onAndroid13PermissionsResult(grantResults: Map<String, Boolean>) {
        // All five permissions must be true; a single denial resets the flow and may show the
        // settings dialog.
        if (grantResults[WIFI_DEVICES_PERMISSION] == true && grantResults[LOCATION_FINE_PERMISSION] == true && grantResults[BLUETOOTH_SCAN_PERMISSION] == true && grantResults[BLUETOOTH_CONNECT_PERMISSION] == true && grantResults[CAMERA_PERMISSION] == true) {
            requestPermissionAndEnableLocationBluetooth()
        } else {
            endCheckingPermission()
            requestAndroid13PermissionRationale()
        }
    }

    private fun onOldAndroidPermissionsResult(grantResults: Map<String, Boolean>) {
        // Only location and camera are checked here, matching the two permissions requested on
        // older versions.
        if (grantResults[LOCATION_FINE_PERMISSION] == true && grantResults[CAMERA_PERMISSION] == true) {
            requestPermissionAndEnableLocationBluetooth()
        } else {
            endCheckingPermission()
            requestOldAndroidPermissionRationale()
        }
    }

    private fun onBluetoothEnabledResult(result: ActivityResult) {
        // An OK result lands in the REQUEST_SUCCESS branch and navigates to pairing; declining the
        // Bluetooth prompt resets the flow.
        if (result.resultCode == Activity.RESULT_OK) requestPermissionAndEnableLocationBluetooth()
        else endCheckingPermission()
    }
}
