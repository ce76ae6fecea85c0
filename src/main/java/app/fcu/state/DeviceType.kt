/*
 * Enumerates two device kinds, ICU and EWS, as enum constants.
 */
package app.fcu.state

enum class DeviceType {
  ICU,
  EWS
}
