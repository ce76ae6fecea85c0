/*
 * Returns a newly constructed SystemInfo on each call, and initialize ignores its context.
 */
package app.device

import android.content.Context
import com.datadog.android.core.internal.system.SystemInfo

internal class DefaultSystemInfoProvider : SystemInfoProvider {
  override fun getSystemInfo(): SystemInfo = SystemInfo()

  override fun initialize(context: Context) {
    // Do nothing
  }
}
