package app.domain

import sg.com.brilalor.spservices.domain.AppConfigManagerImpl
import sg.com.brilalor.spservices.domain.ScreenState

/**
 * Sets lastRefreshMillis back to zero and publishes NETWORK_UNAVAILABLE, in that order.
 */
class ConfigUnavailableAction(private val appConfigManager: AppConfigManagerImpl) {
    operator fun invoke() {
        appConfigManager.lastRefreshMillis = 0
        appConfigManager.mutableStatus.value = ScreenState.NETWORK_UNAVAILABLE
    }
}
