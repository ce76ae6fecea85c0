package app.domain

import sg.com.brilalor.spservices.domain.AppConfigManagerImpl
import sg.com.brilalor.spservices.domain.ScreenState

/**
 * App Unavailable
 */
class OnConfigFetchAppUnavailable(
    private val configManager: AppConfigManagerImpl
) {
    /**
     * The fetch time is cleared before APP_UNAVAILABLE is published.
     */
    operator fun invoke() {
        // Reset the last fetch time
        configManager.lastRefreshMillis = 0L
        // Publish that the app is unavailable
        configManager.mutableStatus.n(ScreenState.APP_UNAVAILABLE)
    }
}
