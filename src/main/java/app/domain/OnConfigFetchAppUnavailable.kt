package app.domain

import sg.com.brilalor.spservices.domain.AppConfigManagerImpl
import sg.com.brilalor.spservices.domain.ScreenState

/**
 * App Unavailable
 */
class OnConfigFetchAppUnavailable(
    private val configManager: AppConfigManagerImpl
) : () -> Unit {
    /**
     * The fetch time is cleared before APP_UNAVAILABLE is published.
     */
    override fun invoke() {
        // Reset the last fetch time
        configManager.lastRefreshMillis = 0L
        // Publish that the app is unavailable
        configManager._status.value = ScreenState.APP_UNAVAILABLE
    }
}
