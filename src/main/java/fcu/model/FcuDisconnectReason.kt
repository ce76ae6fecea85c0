package fcu.model

/**
 * Holds the disconnection reasons of FCU devices.
 */
enum class FcuDisconnectReason {
  // Device is disconnected due to maintenance.
  MAINTENANCE,
  // Device connection lost.
  CONNECTION_LOST,
  // Pairing with the device is lost.
  PAIRING_LOST,
  // Device is not paired.
  NOT_PAIRED,
  // Device is offline when controlling commands are registered
  CONTROL_COMMAND,
  // Device is offline due to invalid request
  INVALID_REQUEST,
  // device is offline connection lost due to shadow state lost
  SHADOW_STATE_LOST,
  // Issue when web socket method is not enable
  WEB_SOCKET_NOT_ENABLE
}
