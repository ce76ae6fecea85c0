/*
 * Resets the config manager's last refresh time to zero and marks its screen status as network
 * unavailable when invoked.
 */
package app.domain

import sg.com.brilalor.spservices.domain.AppConfigManagerImpl
import sg.com.brilalor.spservices.domain.ScreenState

class ConfigUnavailableAction(private val appConfigManager: AppConfigManagerImpl) : () -> Unit {
    override fun invoke() {
        appConfigManager.lastRefreshMillis = 0
        appConfigManager._status.value = ScreenState.NETWORK_UNAVAILABLE
    }
}
