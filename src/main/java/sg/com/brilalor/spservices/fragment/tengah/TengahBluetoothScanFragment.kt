/*
 * Scans for Bluetooth LE devices while the screen is resumed, shows each newly seen device in a
 * list held by a view model shared across the activity, and moves to the Wi-Fi scan screen when a
 * pairing result arrives. The scanner is set up in onCreate. Scanning starts in onResume only if
 * Bluetooth is enabled and stops in onPause. Single and batch scan callbacks both derive a name
 * from the advertised record bytes, skip names already listed and republish the whole list to
 * pairingItems. Only items from single results get a confirm handler that submits pairing.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.TengahPairingBindingBase
import app.event.EventObserver
import app.ui.items2.AirconPairingItem
import app.logging.LogDispatcher
import app.logging.LogLevel
import fcu.model.BleDeviceInfo
import app.tengah.coroutines.PairingSubmitHandler
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel

class TengahBluetoothScanFragment : Hilt_TengahBluetoothScanFragment<TengahPairingBindingBase>() {

    /**
     * Scoped to the activity, so the item list and pairing result are shared with other fragments
     * of the same activity.
     */
    override val viewModel by activityViewModels<TengahPairingViewModel>()
    override val containerLayoutId = R.layout.fragment_tengah_bluetooth_scan
    private val bluetoothScanner = sg.com.brilalor.spservices.fragment.tengah.BluetoothScanner()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {

        private const val TAG = "TengahBluetoothScanFragment"

        fun newInstance(): TengahBluetoothScanFragment {
            return TengahBluetoothScanFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done before any resume, because onResume queries and starts this scanner.
        bluetoothScanner.initializeScanner(baseActivity)
    }

    override fun onPause() {
        super.onPause()
        stopScanning()
    }

    override fun onResume() {
        super.onResume()
        // When Bluetooth is off no scan is started and an error dialog is shown instead; the check
        // runs again on every resume.
        if (bluetoothScanner.bluetoothEnabled()){
            startScanning()
        } else {
            showDefaultErrorDialog(getString(R.string.ble_not_support))
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Bound to the view lifecycle, so navigation happens only while this fragment's view
        // exists.
        viewModel.pairFcuResultLiveData.observe(
                viewLifecycleOwner,
                EventObserver { fcuDevice ->
                    navigateTo(TengahWifiScanFragment.newInstance(fcuDevice))
                }
        )
    }

    private fun startScanning() {
        // Guards against registering a second callback and wiping the list while a scan is already
        // running.
        if (!bluetoothScanner.isScanningStarted()) {
            val scanCallback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult?) {
                    super.onScanResult(callbackType, result)
                    result?.let {
                        // The name comes from the raw scan record bytes, which are null when the
                        // result carries no record.
                        val thingName = viewModel.buildDaikinSsid(result.scanRecord?.bytes)
                        val address = result.device.address
                        // only devices that are not listed yet are added
                        if (viewModel.itemList.none { item -> item.name == thingName }) {
                            viewModel.itemList.add(
                                AirconPairingItem(
                                    thingName,
                                    address,
                                    false,
                                    onConfirm = PairingSubmitHandler(viewModel)
                                )
                            )
                        }
                        // The same list instance is pushed again even when nothing was added, so
                        // observers see every result.
                        viewModel.pairingItems.value = viewModel.itemList
                    }
                }

                override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                    super.onBatchScanResults(results)
                    // A null batch skips the whole block; an empty one just republishes the list.
                    results?.map {
                        viewModel.buildDaikinSsid(it.scanRecord?.bytes).run {
                            // Only the name and address are known from a scan, so the two other
                            // fields are left as empty strings.
                            BleDeviceInfo(this, it.device.address, "", "")
                        }
                    }?.let { fcuDeviceList ->
                        fcuDeviceList.forEach { device ->
                            // only devices that are not listed yet are added
                            if (viewModel.itemList.none { item -> item.name == device.thingName }) {
                                // Batch items are created without a confirm handler, unlike single
                                // results.
                                viewModel.itemList.add(AirconPairingItem(device.thingName, device.address, false))
                            }
                        }
                        viewModel.pairingItems.value = viewModel.itemList
                    }
                }

                override fun onScanFailed(errorCode: Int) {
                    super.onScanFailed(errorCode)
                    val error = "Scan failed with error: $errorCode"
                    // shared dispatcher, created on first use
                    val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    // The result of the block is nullable, so logging uses a safe call.
                    logDispatcher?.log(TAG, error, LogLevel.WARNING)
                }
            }

            bluetoothScanner.startScanning(scanCallback)

            // clear item list
            viewModel.itemList.clear()
            viewModel.pairingItems.value = viewModel.itemList

            binding.progressBar.visibility = View.VISIBLE
        }
    }

    private fun stopScanning() {
        // The progress bar is hidden before the scan is stopped, even if no scan was running.
        binding.progressBar.visibility = View.GONE

        bluetoothScanner.stopScanning()
    }
}
