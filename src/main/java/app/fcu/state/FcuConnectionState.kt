/*
 * Connection states held by FcuHomeUiVisibility, which starts at DEFAULT.
 */
package app.fcu.state

enum class FcuConnectionState { DEFAULT, EMPTY, WEBSOCKET_LOADING, SHADOW_STATE_LOST, WEBSOCKET_DISABLED }
