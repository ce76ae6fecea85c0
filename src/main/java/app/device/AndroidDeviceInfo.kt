/*
 * Reads build ID, model and OS release from android.os.Build as DeviceInfo.
 */
package app.device

import android.os.Build

object AndroidDeviceInfo : DeviceInfo {
  override val buildId: String
    get() = Build.ID

  override val model: String
    get() = Build.MODEL

  override val osVersion: String
    get() = Build.VERSION.RELEASE
}
