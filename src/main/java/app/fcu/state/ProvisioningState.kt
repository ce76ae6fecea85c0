/*
 * Provisioning stages; ordinals follow declared order, STARTED first, FAILED last.
 */
package app.fcu.state

enum class ProvisioningState {
  STARTED,
  DEVICE_FOUND,
  BLE_CONNECTED,
  WIFI_CONNECTED,
  PAIRED,
  DONE,
  FAILED
}
