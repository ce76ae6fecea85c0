package app.domain

import sg.com.brilalor.spservices.domain.AppConfigManagerImpl
import sg.com.brilalor.spservices.domain.ScreenState

/**
 * SSL Certificate Issue
 */
class OnConfigFetchCertError(
    private val configManager: AppConfigManagerImpl
) : () -> Unit {
    /**
     * The fetch time is cleared before SSL_CERT_ERROR is published.
     */
    override fun invoke() {
        // Reset the last fetch time
        configManager.lastRefreshMillis = 0L
        // Publish that we have an SSL Cert issue
        configManager._status.value = ScreenState.SSL_CERT_ERROR
    }
}
