/*
 * Three error kinds: a generic one, Wi-Fi errors and offline devices.
 */
package app.fcu.state

enum class FcuErrorType {
    GENERIC,
    WIFI_ERROR,
    DEVICE_OFFLINE
}
