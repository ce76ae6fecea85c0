/*
 * Bound by a client in the same process, which uses the service object directly. The client must
 * set bluetoothAdapter before connectToDevice, because the service itself never assigns it. A
 * connection runs connectGatt, then onConnectionStateChange, then discoverServices, then
 * onServicesDiscovered. Each step is broadcast as an intent limited to this app's package. At most
 * one GATT is kept in bluetoothGatt, and it is closed on unbind.
 */
package sg.com.brilalor.spservices.service

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The Bluetooth LE link to a cooling unit being paired: connects to it by address and broadcasts
 * its GATT events (connected, disconnected, services discovered, data from the unit) to the
 * pairing progress screen, which binds this service.
 */
class BluetoothLeService : Service() {

    /**
     * Returns the service instance itself, which works only for clients in the same process.
     */
    inner class LocalBinder : Binder() {
        val service: BluetoothLeService
            get() = this@BluetoothLeService
    }

    private val binder = LocalBinder()

    /**
     * Public and set from outside; of these three, the service assigns only bluetoothGatt.
     */
    var bluetoothManager: BluetoothManager? = null
    var bluetoothAdapter: BluetoothAdapter? = null
    var bluetoothGatt: BluetoothGatt? = null

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(Intent(ACTION_GATT_CONNECTED))
                // Discovery starts as soon as the link is up; the services-discovered broadcast
                // follows only when discovery succeeds.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcast(Intent(ACTION_GATT_DISCONNECTED))
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // A failed discovery broadcasts nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) broadcast(Intent(ACTION_GATT_SERVICES_DISCOVERED))
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // The characteristic's bytes are sent as UTF-8 text; a null value gives a null extra.
            @Suppress("DEPRECATION")
            broadcast(Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, characteristic.value?.toString(Charsets.UTF_8)))
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onUnbind(intent: Intent): Boolean {
        // Unbinding releases the GATT client, so a rebinding client must connect again.
        closeGatt()
        return super.onUnbind(intent)
    }

    fun connectToDevice(address: String) {
        // With no adapter set, this returns without connecting or broadcasting.
        val device = bluetoothAdapter?.getRemoteDevice(address) ?: return
        // The previous GATT is closed first so only one stays open; autoConnect false asks for a
        // direct connection.
        closeGatt()
        bluetoothGatt = device.connectGatt(this, false, gattCallback)
    }

    fun closeGatt() {
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    /**
     * setPackage restricts delivery to receivers in this app.
     */
    private fun broadcast(intent: Intent) = sendBroadcast(intent.setPackage(packageName))

    companion object {
        const val ACTION_GATT_CONNECTED = "sg.com.brilalor.bluetooth.le.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTED = "sg.com.brilalor.bluetooth.le.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED = "sg.com.brilalor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_DATA_AVAILABLE = "sg.com.brilalor.bluetooth.le.ACTION_DATA_AVAILABLE"
        const val EXTRA_DATA = "sg.com.brilalor.bluetooth.le.EXTRA_DATA"
    }
}
