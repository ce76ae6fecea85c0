/*
 * Runs the on-screen flow that provisions a Bluetooth LE cooling unit. It scans for a device whose
 * scan record, passed through viewModel.buildDaikinSsid, equals the chosen thingName, and connects
 * through a bound BluetoothLeService. It then writes the Wi-Fi credentials as angle-bracket-framed
 * JSON, reassembles the reply and hands off to the view model to pair, validate and rename.
 * pairingState is shared by GATT broadcasts, scan callbacks and view-model LiveData, and each
 * stage moves it forward. A single CountDownTimer is reused: every stage restarts a 30-second
 * watchdog that shows a stage-specific error dialog if the state has not moved, and once PAIRED a
 * 60-second timer polls validation every 10 seconds. onResume always restarts from scanning, and
 * the error dialogs retry either from scratch or from the FCU pairing step.
 */
package sg.com.brilalor.spservices.fragment.tengah

import extensions.setOverlayStyle
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import com.google.gson.JsonSyntaxException
import app.analytics.TextContent
import app.analytics.ScreenRoutes
import app.tengah.coroutines.validateConnection
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogConfig
import app.event.ContentEvent
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import fcu.model.BleDeviceInfo
import fcu.model.DaikinBtPairingRequest
import fcu.model.DaikinBtPairingResponse
import app.form.FormValidator
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import app.fcu.state.FcuErrorType
import app.fcu.state.ProvisioningState
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.databinding.FragmentTengahPairingProgressBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.service.BluetoothLeService
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel
import dialog.InputTextDialog
import viewbinding.viewBinding
import java.util.UUID
import javax.inject.Inject

/**
 * Hilt generates the base class named in the extends clause; that is what lets formValidator be
 * injected below.
 */
@AndroidEntryPoint
class TengahPairingProgressFragment: Hilt_TengahPairingProgressFragment() {
    companion object {
        /**
         * Bundle keys that newInstance writes and onViewCreated reads back; the two sets must stay
         * in sync.
         */
        private const val ARG_DEVICE = "arg_device"
        private const val ARG_WIFI_SSID = "arg_wifi_ssid"
        private const val ARG_WIFI_PW = "arg_wifi_pw"

        /**
         * The Wi-Fi password is carried in the fragment arguments and later sent to the device
         * inside the pairing command. A null device leaves viewModel.pairingData null.
         */
        fun newInstance(
            data: BleDeviceInfo?,
            ssid: String,
            password: String
        ): TengahPairingProgressFragment = TengahPairingProgressFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_DEVICE, data)
                putString(ARG_WIFI_SSID, ssid)
                putString(ARG_WIFI_PW, password)
            }
        }

        private const val TAG = "PairingProgressFragment"

        /**
         * These are compared with UUID.toString(), which always yields lowercase hex, so the
         * constants must stay lowercase or matching silently fails.
         */
        private const val DAIKIN_SERVICE = "000018aa-0000-1000-8000-00805f9b34fb"
        private const val DAIKIN_NOTIFICATION_CHAR = "00002bb1-0000-1000-8000-00805f9b34fb"
        private const val DAIKIN_WRITE_CHAR = "00002bb2-0000-1000-8000-00805f9b34fb"

        /**
         * Wait between finding the write characteristic and writing the credentials. This gives
         * the notification descriptor write, issued moments before, time to finish, because an
         * Android GATT client handles one operation at a time.
         */
        private const val WRITE_DATA_DELAY: Long = 2000 // millis

        /**
         * Watchdog length used by startTimerForErrorCheck: a stage that has not advanced within 30
         * s is reported as an error.
         */
        private const val COUNT_DOWN_DURATION: Long = 30*1000 // 30secs
        /**
         * Total validation window after PAIRED, polled once per VALIDATION_INTERVAL; see
         * startTimerForValidateConnection for how the ticks are used.
         */
        private const val VALIDATION_DURATION: Long = 60*1000 // 60secs
        private const val VALIDATION_INTERVAL: Long = 10*1000 // 10secs
    }

    override fun screenViewTrackData() = TrackScreenViewHelper.buildScreenView("MyTengah Setting Up Unit Screen", "MyTengah")

    override val viewModel: TengahPairingViewModel by viewModels()

    @Inject
    internal lateinit var formValidator: FormValidator

    /**
     * Set in onServiceConnected and cleared on disconnect or view destruction, so every use goes
     * through a null check.
     */
    private var bluetoothLeService: BluetoothLeService? = null
    private var bluetoothScanner: BluetoothScanner? = null

    /**
     * Shared by the error watchdog and the validation poller; starting either one cancels
     * whichever is running.
     */
    private var timer: CountDownTimer? = null

    override val containerLayoutId: Int
        get() = R.layout.fragment_tengah_pairing_progress

    private val binding: FragmentTengahPairingProgressBinding by viewBinding(FragmentTengahPairingProgressBinding::bind)
    /**
     * Starts with the address from the arguments, if it is not blank, and is replaced by the
     * address of the scan result that matches.
     */
    private var deviceAddress = ""
    /**
     * Compared with < and >= elsewhere, so the flow relies on the declaration order of
     * ProvisioningState.
     */
    private var pairingState = ProvisioningState.STARTED
    /**
     * Snapshot of pairingState taken whenever the watchdog starts; checkStateForErrors compares
     * against it to tell whether the stage moved.
     */
    private var previousPairingState = ProvisioningState.STARTED
    private var wifiSsid = ""
    private var wifiPassword = ""

    /**
     * Binding is asynchronous, so the scan can finish before or after the service arrives; both
     * paths end in connectDevice.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            bluetoothLeService = (service as BluetoothLeService.LocalBinder).service

            // Initialize the Bluetooth manager and adapter of the service.
            val leService = bluetoothLeService
            // Becomes true only when both a BluetoothManager and its adapter are available.
            var initialized = false
            if (leService != null) {
                // An existing manager on the service is reused; the system service is looked up
                // only when none is set.
                if (leService.bluetoothManager == null) {
                    leService.bluetoothManager = leService.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                }
                val manager = leService.bluetoothManager
                if (manager == null) {
                    // Lazily creates the shared LogDispatcher with a double check under a class
                    // lock, so concurrent callers end up with one instance.
                    val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    logger?.log("BluetoothLeService", "Unable to initialize BluetoothManager.", LogLevel.ERROR)
                } else {
                    leService.bluetoothAdapter = manager.adapter
                    if (manager.adapter != null) {
                        initialized = true
                    } else {
                        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        logger?.log("BluetoothLeService", "Unable to obtain a BluetoothAdapter.", LogLevel.ERROR)
                    }
                }
            }
            // Without an adapter the host activity is closed.
            if (!initialized) {
                baseActivity?.finish()
            }
            // Covers the order where the scan matched before the service was bound; connectDevice
            // returns at once unless pairingState is DEVICE_FOUND.
            connectDevice()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            bluetoothLeService = null
        }
    }

    // Device GATT actions.
    private val gattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // GATT events arrive as broadcasts from BluetoothLeService and drive the state forward;
        // the receiver is registered only between onResume and onPause.
        override fun onReceive(context: Context, intent: Intent) {
            // Events are ignored while the fragment is not visible.
            if (!isFragmentVisible()) {
                // Make sure we are in current fragment.
                return
            }

            // These action strings must match makeGattUpdateIntentFilter and the actions the
            // service broadcasts.
            when (intent.action) {
                "sg.com.brilalor.bluetooth.le.ACTION_GATT_CONNECTED" -> {
                    // Advances only from DEVICE_FOUND, so a repeated connect broadcast does not
                    // move the progress bar twice.
                    if (pairingState == ProvisioningState.DEVICE_FOUND) {
                        // BLE connected.
                        pairingState = ProvisioningState.BLE_CONNECTED
                        updateProgress()
                    }
                    // Restarts the watchdog so the next stage, service discovery, gets a full 30
                    // s.
                    startTimerForErrorCheck()
                }
                "sg.com.brilalor.bluetooth.le.ACTION_GATT_DISCONNECTED" -> {
                    // This is to handle disconnect from errors.
                    if (pairingState < ProvisioningState.WIFI_CONNECTED) {
                        pairingState = ProvisioningState.FAILED
                    }
                }
                "sg.com.brilalor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED" -> {
                    // Services discovered.
                    if (pairingState == ProvisioningState.BLE_CONNECTED) {
                        // Characteristics are processed only from BLE_CONNECTED, which stops
                        // repeated discovery broadcasts from re-sending the credentials.
                        val gattServices = bluetoothLeService?.bluetoothGatt?.services
                        processGattCharacteristics(gattServices)
                    }
                    // If the credential write or the reply stalls, this watchdog fires with
                    // previousPairingState BLE_CONNECTED and shows the pairing-failure dialog.
                    startTimerForErrorCheck()
                }
                "sg.com.brilalor.bluetooth.le.ACTION_DATA_AVAILABLE" -> {
                    // Get BLE data from the device.
                    cancelTimer()
                    // Each broadcast may carry only a chunk of the reply; processResponseData
                    // rebuilds the whole message.
                    val data = intent.getStringExtra("sg.com.brilalor.bluetooth.le.EXTRA_DATA")
                    processResponseData(data)
                }
            }
        }
    }

    /**
     * Every resume restarts the whole flow: any GATT link is dropped, the progress bar is reset
     * and scanning begins again.
     */
    override fun onResume() {
        super.onResume()

        baseActivity?.setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)
        // Paired with unregisterReceiver in onPause; both must stay in these callbacks to stay
        // balanced.
        baseActivity?.registerReceiver(gattUpdateReceiver, makeGattUpdateIntentFilter())
        retryFromStart()
    }

    override fun onPause() {
        super.onPause()

        baseActivity?.unregisterReceiver(gattUpdateReceiver)
    }

    /**
     * Unbinding is paired with the bindService call in onViewCreated. Scanning and timers are
     * stopped so no callback touches the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        baseActivity?.unbindService(serviceConnection)
        bluetoothLeService = null
        bluetoothScanner?.stopScanning()
        cancelTimer()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // A FAILED state coming through this path only updates the field; the error dialog comes
        // from errorResultLiveData instead.
        viewModel.pairStateResultLiveData.observe(viewLifecycleOwner, EventObserver { pairingResult ->
            pairingState = pairingResult
            if (pairingState != ProvisioningState.FAILED) {
                updateProgress()
                continuePairingFlow(pairingState)
            }
        })

        // Cancelling the timer here keeps the watchdog from showing a second dialog for the same
        // failure.
        viewModel.errorResultLiveData.observe(viewLifecycleOwner, EventObserver { error ->
            pairingState = ProvisioningState.FAILED
            cancelTimer()
            showParingError(error)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseActivity?.setOverlayStyle(ActivityOverlayStyle.HIDDEN_WITH_OVERLAY)
        viewModel.pairingData = arguments?.getParcelable(ARG_DEVICE)

        // A blank address keeps the empty default until a scan result supplies one.
        viewModel.pairingData?.address?.takeUnless { it.isBlank() }?.let {
            deviceAddress = it
        }
        wifiSsid = arguments?.getString(ARG_WIFI_SSID) ?: ""
        wifiPassword = arguments?.getString(ARG_WIFI_PW) ?: ""

        // BIND_AUTO_CREATE starts the service if needed; onServiceConnected runs later on the main
        // thread.
        val gattServiceIntent = Intent(requireContext(), BluetoothLeService::class.java)
        baseActivity?.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        binding.textViewProgress.text = getString(R.string.ble_pairing_waiting_info_to_bluetooth_subtitle)
        // The same button cancels during pairing and, once DONE, starts another pairing;
        // updateBottomButtons may replace this handler.
        binding.buttonCta.setOnClick {
            if (pairingState == ProvisioningState.DONE) {
                viewModel.trackClickEvent("MyTengah Setting Up Unit Completed", "Setup Another Indoor Cooling Unit Button")

                baseActivity?.navigateTo(
                    Label(
                        ScreenRoutes.TENGAH_PAIRING_ACTIVITY,
                        BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
                    )
                )
            } else {
                viewModel.trackClickEvent("MyTengah Setting Up Unit", "Cancel Button")

                // Cancel goes through the back dispatcher, so any registered back handling runs as
                // well.
                baseActivity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        binding.textViewBackToHome.setOnClickListener {
            viewModel.trackClickEvent("MyTengah Setting Up Unit Completed", "Back to Home Button")

            baseActivity?.finish()
        }

        // Initialize BluetoothScanner
        bluetoothScanner = BluetoothScanner().apply {
            initializeScanner(baseActivity)
        }
    }

    /**
     * The account number comes from the first account in the cached premise response. With no
     * premise data or no accounts it is empty, and a general error is raised instead of the device
     * list check.
     */
    override fun onStart() {
        super.onStart()

        // Get account number, if no account number is found, it is an error condition.
        val response =
            viewModel.utilitiesProvider.getPremiseResponse().value as Resource<PremiseResponseModel>?
        val accNo = response?.peekData()?.accounts?.getOrNull(0)?.accountNumber ?: ""
        viewModel.accountNumber = accNo

        if (viewModel.accountNumber.isNotEmpty()) {
            viewModel.onMain { viewModel.checkDeviceList() }
        } else {
            viewModel._generalError.value = TextContent()
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.log("TengahParingViewModel", "Invalid account number", LogLevel.ERROR)
        }
    }

    /**
     * Guarded so that only the one path where a device was found opens a GATT connection; the
     * watchdog then expects a connect broadcast within 30 s.
     */
    private fun connectDevice() {
        // Connect to the FCU through bluetooth gatt.
        if (pairingState != ProvisioningState.DEVICE_FOUND) {
            return
        }
        bluetoothLeService?.connectToDevice(deviceAddress)
        startTimerForErrorCheck()
    }

    /**
     * The first onTick fires at once with about 60000 ms left and fails the check (60000 > 50000).
     * Later ticks at about 50, 40, 30, 20 and 10 s left run quiet checks, and onFinish runs a
     * final check that may show an error.
     */
    private fun startTimerForValidateConnection() {
        timer?.cancel()

        timer = object : CountDownTimer(VALIDATION_DURATION, VALIDATION_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished <= VALIDATION_DURATION - VALIDATION_INTERVAL) {
                    validateConnection(false)
                }
            }

            override fun onFinish() {
                validateConnection(showError = true)
            }
        }
        timer?.start()
    }

    /**
     * The interval equals the duration, so onTick fires only at the start and only onFinish
     * matters. For example, scanning starts at STARTED; if no match moves the state within 30 s,
     * the states are still equal and the device-not-found dialog appears.
     */
    private fun startTimerForErrorCheck(duration: Long = COUNT_DOWN_DURATION) {
        timer?.cancel()
        previousPairingState = pairingState

        timer = object : CountDownTimer(duration, duration) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                checkStateForErrors()
            }
        }
        timer?.start()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * An error is reported if the state did not move since the watchdog started, or if it became
     * FAILED. BLE_CONNECTED leads to the pairing-failure dialog, STARTED to device-not-found, and
     * any other stage to the connection-failure dialog.
     */
    private fun checkStateForErrors() {
        timer?.cancel()

        if (pairingState == previousPairingState || pairingState == ProvisioningState.FAILED) {
            // Scanning is stopped before the dialog, so no late match changes the state behind it.
            bluetoothScanner?.stopScanning()
            when (previousPairingState) {
                ProvisioningState.STARTED -> showDeviceOfflineError(R.string.tengah_device_not_found_title)
                ProvisioningState.BLE_CONNECTED -> showPairingFailureError()
                else -> showConnectionFailureError()
            }
        }
    }

    /**
     * Disconnect is attempted only when the service has an adapter, but closeGatt runs whenever
     * the service is bound.
     */
    private fun retryFromStart() {
        val leService = bluetoothLeService
        if (leService?.bluetoothAdapter != null) {
            leService.bluetoothGatt?.disconnect()
        }
        bluetoothLeService?.closeGatt()

        // Reset the progress bar to the first step.
        val progressBar = binding.pairingProgressBar
        // Step 1 is tinted as active and every later step and dash line as inactive; this matches
        // step index 0.
        progressBar.currentStep = 0
        val stepsBinding = progressBar.binding
        ImageViewCompat.setImageTintList(stepsBinding.imageViewStep1, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.turquoise_blue)))
        ImageViewCompat.setImageTintList(stepsBinding.dashLineStep2, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.pepper)))
        ImageViewCompat.setImageTintList(stepsBinding.imageViewStep2, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.pepper)))
        ImageViewCompat.setImageTintList(stepsBinding.dashLineStep3, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.pepper)))
        ImageViewCompat.setImageTintList(stepsBinding.imageViewStep3, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.pepper)))
        ImageViewCompat.setImageTintList(stepsBinding.dashLineStep4, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.pepper)))
        ImageViewCompat.setImageTintList(stepsBinding.imageViewStep4, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.pepper)))
        ImageViewCompat.setImageTintList(stepsBinding.dashLineStep5, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.pepper)))
        ImageViewCompat.setImageTintList(stepsBinding.imageViewStep5, ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.pepper)))
        binding.textViewProgress.text = getString(R.string.ble_pairing_waiting_info_to_bluetooth_subtitle)

        cancelTimer()
        // findDevice returns at once unless the state is STARTED, so the state must be reset
        // before the call.
        pairingState = ProvisioningState.STARTED
        findDevice()
    }

    /**
     * Skips scanning and the credential write: the progress bar jumps to step index 2 and the view
     * model pairs again. Its results arrive through the observers, so no watchdog is started here.
     */
    private fun retryFromPairFcu() {
        pairingState = ProvisioningState.WIFI_CONNECTED
        binding.pairingProgressBar.currentStep = 2
        binding.pairingProgressBar.updateStepColors()
        binding.textViewProgress.text = getString(R.string.ble_pairing_pairing_with_fcu_subtitle)

        cancelTimer()
        viewModel.pairFcu()
    }

    /**
     * Runs only from STARTED. With Bluetooth off, only a dialog is shown and no watchdog starts.
     */
    private fun findDevice() {
        if (pairingState != ProvisioningState.STARTED) {
            return
        }
        if (bluetoothScanner?.bluetoothEnabled() == true) {
            startScanning()
        } else {
            showDefaultErrorDialog(getString(R.string.ble_not_support))
        }
    }

    private fun startScanning() {
        // A scan already running is left alone, but the error timer is started either way.
        if (bluetoothScanner?.isScanningStarted() != true) {
            // Both callbacks drop results once the state has left STARTED, so only the first match
            // wins.
            val callback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult?) {
                    super.onScanResult(callbackType, result)
                    if (pairingState != ProvisioningState.STARTED) {
                        return
                    }

                    result?.let {
                        findMatchingDevice(result)
                    }
                }
                override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                    super.onBatchScanResults(results)
                    if (pairingState != ProvisioningState.STARTED) {
                        return
                    }

                    // This return leaves onBatchScanResults, because forEach is inline, so the
                    // batch stops at the first match.
                    results?.forEach {
                        if (findMatchingDevice(it)) {
                            return
                        }
                    }
                }
                // A failed scan is only logged; the watchdog started below later reports device
                // not found.
                override fun onScanFailed(errorCode: Int) {
                    super.onScanFailed(errorCode)
                    val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    logger?.log(TAG, "Scan failed with error: $errorCode", LogLevel.WARNING)
                }
            }
            bluetoothScanner?.startScanning(callback)
        }
        startTimerForErrorCheck()
    }

    /**
     * On a match, the scanned address replaces any address from the arguments. The state becomes
     * DEVICE_FOUND, which updateProgress does not count as a step, and connectDevice is attempted;
     * true tells batch handling to stop.
     */
    private fun findMatchingDevice(result: ScanResult): Boolean {
        val devicessid = viewModel.buildDaikinSsid(result.scanRecord?.bytes)

        if (viewModel.pairingData?.thingName == devicessid) {
            deviceAddress = result.device.address
            pairingState = ProvisioningState.DEVICE_FOUND
            bluetoothScanner?.stopScanning()
            updateProgress()
            connectDevice()
            return true
        }

        return false
    }

    /**
     * In the matching service, notifications are enabled on one characteristic and the credentials
     * are written to the other. Because the write is delayed, the order of the characteristics in
     * the list does not matter.
     */
    private fun processGattCharacteristics(gattServices: List<BluetoothGattService>?) {
        gattServices?.forEach { gattService ->
            // Parse Gatt properties for required characteristics.
            if (gattService.uuid.toString() == DAIKIN_SERVICE) {
                gattService.characteristics?.forEach { characteristic ->
                    // Set notification for ACK from device.
                    if (characteristic.uuid.toString() == DAIKIN_NOTIFICATION_CHAR) {
                        bluetoothLeService?.let { leService ->
                            if (leService.bluetoothAdapter != null) {
                                leService.bluetoothGatt?.let { gatt ->
                                    gatt.setCharacteristicNotification(characteristic, true)
                                    // Writing ENABLE_NOTIFICATION_VALUE to this standard
                                    // descriptor asks the peripheral to send notifications;
                                    // enabling them only locally is not enough to receive the
                                    // reply.
                                    val descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    gatt.writeDescriptor(descriptor)
                                }
                            }
                        }
                    }
                    // Prepare data to be written
                    if (characteristic.uuid.toString() == DAIKIN_WRITE_CHAR) {
                        // Posting to a view puts the write on the main thread after
                        // WRITE_DATA_DELAY; the characteristic captured here is the one found
                        // during this discovery.
                        binding.pairingProgressBar.postDelayed({
                            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

                            // Write Wi-Fi settings to selected device.
                            val written = bluetoothLeService?.let { leService ->
                                val command = constructPairingCommand()
                                var success = false
                                if (leService.bluetoothAdapter != null) {
                                    // Kotlin's toByteArray encodes as UTF-8 by default, so
                                    // non-ASCII SSIDs or passwords take more than one byte per
                                    // character.
                                    characteristic.value = command.toByteArray()
                                    success = leService.bluetoothGatt?.writeCharacteristic(characteristic) ?: false
                                }
                                success
                            }
                            // Covers a write that was rejected and a service that has gone; the
                            // watchdog from discovery then reports it as a pairing failure.
                            if (written != true) {
                                // Something went wrong.
                                pairingState = ProvisioningState.FAILED
                            }
                        }, WRITE_DATA_DELAY)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds a framed reply from chunks. For example, "<{\"result\"" starts a new buffer, and
     * ":\"ok\"}>" is appended and ends the frame. The brackets are then stripped, leaving
     * {"result":"ok"}, which is parsed. "ok" moves to WIFI_CONNECTED and pairs the FCU; any other
     * result or malformed JSON becomes WIFI_ERROR. A reply with no result changes nothing.
     */
    private fun processResponseData(data: String?) {
        // Retrieve pairing result.
        data?.let {
            viewModel.responseData = if (data.startsWith("<")) {
                // Start pairing data.
                data
            } else {
                // Continue pairing data.
                viewModel.responseData + data
            }

            if (viewModel.responseData.endsWith(">")) {
                // End pairing data
                try {
                    val received = viewModel.responseData
                    val pairingResponse: DaikinBtPairingResponse = viewModel.gson.fromJson(
                        received.substring(1, received.length - 1),
                        DaikinBtPairingResponse::class.java
                    )
                    pairingResponse.result?.let {
                        if (it == "ok") {
                            // Setting the event here triggers the pairStateResultLiveData
                            // observer, which advances the progress bar.
                            viewModel.pairStateResult.value = ContentEvent(ProvisioningState.WIFI_CONNECTED)
                            viewModel.pairFcu()
                        } else {
                            viewModel.errorResult.value = ContentEvent(FcuErrorType.WIFI_ERROR)
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    viewModel.errorResult.value = ContentEvent(FcuErrorType.WIFI_ERROR)
                }
            }
        }
    }

    /**
     * Uses the same angle-bracket framing that processResponseData expects on the reply. A missing
     * security key is sent as an empty string.
     */
    private fun constructPairingCommand(): String {
        return "<" + viewModel.gson.toJson(DaikinBtPairingRequest(viewModel.pairingData?.thingName, "bleconfig", wifiSsid, wifiPassword, viewModel.pairingData?.securityKey ?: "")) + ">"
    }

    /**
     * Must list every action handled in gattUpdateReceiver; an action missing here never reaches
     * it.
     */
    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("sg.com.brilalor.bluetooth.le.ACTION_GATT_CONNECTED")
        intentFilter.addAction("sg.com.brilalor.bluetooth.le.ACTION_GATT_DISCONNECTED")
        intentFilter.addAction("sg.com.brilalor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")
        intentFilter.addAction("sg.com.brilalor.bluetooth.le.ACTION_DATA_AVAILABLE")
        return intentFilter
    }

    /**
     * Each call moves forward one step except for DEVICE_FOUND. With one call per state, STARTED
     * is step 0, BLE_CONNECTED 1, WIFI_CONNECTED 2, PAIRED 3 and DONE 4.
     */
    private fun updateProgress() {
        if (pairingState != ProvisioningState.DEVICE_FOUND) {
            binding.pairingProgressBar.currentStep++
            binding.pairingProgressBar.updateStepColors()
        }
        binding.textViewProgress.text =
        when (pairingState) {
            ProvisioningState.STARTED, ProvisioningState.DEVICE_FOUND -> getString(R.string.ble_pairing_waiting_info_to_bluetooth_subtitle)
            ProvisioningState.BLE_CONNECTED -> getString(R.string.ble_pairing_wifi_config_subtitle)
            ProvisioningState.WIFI_CONNECTED -> getString(R.string.ble_pairing_pairing_with_fcu_subtitle)
            ProvisioningState.PAIRED -> getString(R.string.ble_pairing_awaiting_confirmation)
            ProvisioningState.DONE -> getString(R.string.ble_pairing_pairing_done_confirmed)
            else -> ""
        }
        if (pairingState == ProvisioningState.DONE) {
            updateBottomButtons()
        }
    }

    /**
     * While the view model is loading, Back to Home is hidden and the button is rebound to close
     * the activity. Otherwise it keeps the handler from onViewCreated, which for DONE starts
     * another pairing.
     */
    private fun updateBottomButtons() {
        viewModel.trackScreenView("MyTengah Setting Up Unit Completed Screen", "MyTengah")

        with(binding) {
            textViewBackToHome.isVisible = !viewModel.isLoading
            if (viewModel.isLoading) {
                buttonCta.setOnClick {
                    viewModel.trackClickEvent("MyTengah Setting Up Unit Completed", "Back to Home Button")

                    baseActivity?.finish()
                }
                buttonCta.text = getString(R.string.action_back)
            } else {
                buttonCta.text = getString(R.string.ble_pairing_add_another_fcu_button_text)
            }
        }
    }

    /**
     * Only PAIRED acts here: the validation poller and the naming dialog run at the same time.
     */
    private fun continuePairingFlow(pairingState: ProvisioningState) {
        // Continue pairing process once the FCU is paired.
        when (pairingState) {
            ProvisioningState.PAIRED -> {
                startTimerForValidateConnection()
                updateFcuName()
            }
            else -> {}
        }
    }

    private fun updateFcuName() {
        viewModel.trackScreenView("MyTengah Setting Up Unit Naming Popup Screen", "MyTengah")

        getContextForDialog { context: Context ->
            InputTextDialog(context,
                { name: String ->
                    viewModel.trackClickEvent("MyTengah Setting Up Unit Naming Popup", "Confirm Button")

                    // The rename runs through the view model; its outcome comes back through the
                    // same observers as the other states.
                    viewModel.onMain { viewModel.renameFcu(name) }
                },
                formValidator).show()
        }
    }

    /**
     * Polls stop once the view model reports the unit paired; only the final poll passes showError
     * as true.
     */
    private fun validateConnection(showError: Boolean) {
        if (!viewModel.isPaired) {
            viewModel.onMain { viewModel.validateConnection(showError) }
        }
    }

    /**
     * WIFI_ERROR gets a dialog without retry, DEVICE_OFFLINE the offline dialog with its default
     * title, and every other type the connection-failure dialog.
     */
    private fun showParingError(type: FcuErrorType) {
        when (type) {
            FcuErrorType.WIFI_ERROR -> {
                showWifiConnectionFailureError()
            }
            FcuErrorType.DEVICE_OFFLINE ->
            // Device is offline
                showDeviceOfflineError()
            else -> showConnectionFailureError()
        }
    }

    /**
     * The retry target depends on where pairingState stands when the button is tapped: at or past
     * WIFI_CONNECTED the FCU is paired again, otherwise the flow restarts from scanning.
     */
    private fun showConnectionFailureError() {
        val analyticParams = arrayOf(
            "error_message" to getString(R.string.tengah_fcu_connection_unsuccessful_msg)
        )

        viewModel.trackScreenView("MyTengah Pairing Error Popup Screen", "MyTengah", *analyticParams)

        baseActivity?.showListDialog(DialogConfig(
            title = getString(R.string.tengah_connection_unsuccessful_title),
            message = getString(R.string.tengah_fcu_connection_unsuccessful_msg),
            positiveButtonText = getString(R.string.try_again),
            positiveAction = {
                viewModel.trackClickEvent("MyTengah Pairing Error Popup", "%s Button".format(getString(R.string.try_again)))

                // Retry
                if (pairingState >= ProvisioningState.WIFI_CONNECTED) {
                    // Retry from pairing the FCU.
                    retryFromPairFcu()
                } else {
                    retryFromStart()
                }
            }
        ))
    }

    /**
     * The title resource also picks the retry path. The default title, used for DEVICE_OFFLINE
     * errors, retries FCU pairing; the device-not-found title passed by the watchdog restarts
     * scanning. The dialog cannot be dismissed without choosing.
     */
    private fun showDeviceOfflineError(titleResId: Int = R.string.ble_pairing_token_error_dialog_title) {
        val analyticParams = arrayOf(
            "error_message" to getString(R.string.tengah_device_offline_msg)
        )

        viewModel.trackScreenView("MyTengah Pairing Error Popup Screen", "MyTengah", *analyticParams)

        baseActivity?.showListDialog(DialogConfig(
            title = getString(titleResId),
            message = getString(R.string.tengah_device_offline_msg),
            positiveButtonText = getString(R.string.try_again),
            positiveAction = {
                viewModel.trackClickEvent("MyTengah Pairing Error Popup", "%s Button".format(getString(R.string.try_again)))

                // Retry
                if (titleResId == R.string.ble_pairing_token_error_dialog_title) {
                    // Retry from pairing the FCU.
                    retryFromPairFcu()
                } else {
                    retryFromStart()
                }
            },
            cancelable = false
        ))
    }

    /**
     * OK only records the click; there is no retry, so the user leaves through the cancel button.
     */
    private fun showWifiConnectionFailureError() {
        val analyticParams = arrayOf(
            "error_message" to getString(R.string.tengah_connection_unsuccessful_msg)
        )

        viewModel.trackScreenView("MyTengah Pairing Error Popup Screen", "MyTengah", *analyticParams)

        baseActivity?.showListDialog(DialogConfig(
            title = getString(R.string.tengah_connection_unsuccessful_title),
            message = getString(R.string.tengah_connection_unsuccessful_msg),
            positiveButtonText = getString(R.string.ok),
            positiveAction = { viewModel.trackClickEvent("MyTengah Pairing Error Popup", "Ok Button") }
        ))
    }

    /**
     * Shown when the watchdog started at BLE_CONNECTED expires; Try again always restarts from
     * scanning.
     */
    private fun showPairingFailureError() {
        val analyticParams = arrayOf(
            "error_message" to getString(R.string.tengah_pairing_unsuccessful_msg)
        )

        viewModel.trackScreenView("MyTengah Pairing Error Popup Screen", "MyTengah", *analyticParams)

        baseActivity?.showListDialog(DialogConfig(
            title = getString(R.string.tengah_connection_unsuccessful_title),
            message = getString(R.string.tengah_pairing_unsuccessful_msg),
            positiveButtonText = getString(R.string.try_again),
            positiveAction = {
                viewModel.trackClickEvent("MyTengah Pairing Error Popup", "%s Button".format(getString(R.string.try_again)))

                // Retry from scan devices.
                retryFromStart()
            }
        ))
    }
}
