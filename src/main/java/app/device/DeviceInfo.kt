/*
 * Describes a device by its build ID, model and OS version strings.
 */
package app.device

interface DeviceInfo {
  val buildId: String
  val model: String
  val osVersion: String
}
