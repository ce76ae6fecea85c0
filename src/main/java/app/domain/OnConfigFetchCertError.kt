package app.domain

import sg.com.brilalor.spservices.domain.AppConfigManagerImpl
import sg.com.brilalor.spservices.domain.ScreenState

/**
 * SSL Certificate Issue
 */
class OnConfigFetchCertError(
    private val configManager: AppConfigManagerImpl
) {
    /**
     * The fetch time is cleared before SSL_CERT_ERROR is published.
     */
    operator fun invoke() {
        // Reset the last fetch time
        configManager.lastRefreshMillis = 0L
        // Publish that we have an SSL Cert issue
        configManager.mutableStatus.n(ScreenState.SSL_CERT_ERROR)
    }
}
