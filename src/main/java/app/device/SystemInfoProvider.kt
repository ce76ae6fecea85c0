/*
 * Contract for a provider that is given a Context and returns SystemInfo.
 */
package app.device

import android.content.Context
import com.datadog.android.core.internal.system.SystemInfo

internal interface SystemInfoProvider {
  fun initialize(context: Context)
  fun getSystemInfo(): SystemInfo
}
