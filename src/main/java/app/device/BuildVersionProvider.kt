/*
 * Reports the running platform's SDK level from Build.VERSION.SDK_INT.
 */
package app.device

import android.os.Build

class BuildVersionProvider :
  VersionProvider {
  override fun getSdkInt(): Int = Build.VERSION.SDK_INT
}
