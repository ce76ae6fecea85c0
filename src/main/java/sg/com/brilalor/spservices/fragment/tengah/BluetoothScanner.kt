package sg.com.brilalor.spservices.fragment.tengah

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.content.Context

/**
 * Scans for Bluetooth LE devices near the phone (the cooling unit being paired), through the
 * adapter of the activity it is initialised with; one scan at a time.
 */
class BluetoothScanner {

    private var adapter: BluetoothAdapter? = null
    private var callback: ScanCallback? = null

    fun initializeScanner(activity: Activity?) {
        adapter = (activity?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    }

    fun bluetoothEnabled(): Boolean = adapter?.isEnabled == true

    fun isScanningStarted(): Boolean = callback != null

    fun startScanning(scanCallback: ScanCallback) {
        val scanner = adapter?.bluetoothLeScanner ?: return
        callback = scanCallback
        scanner.startScan(scanCallback)
    }

    fun stopScanning() {
        callback?.let { adapter?.bluetoothLeScanner?.stopScan(it) }
        callback = null
    }
}
