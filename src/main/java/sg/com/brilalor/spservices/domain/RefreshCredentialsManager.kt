/*
 * Returns credentials fit for use, clearing the stored ones whenever a check fails. The checks run
 * in order: compliance, then expiry against server time with a one-minute margin, then a refresh
 * through the store when expired, and finally decoding the user from the id token. Any failure
 * clears the store and returns an Error. A successful refresh saves the new credentials before
 * returning them, while unexpired credentials are returned without being saved again.
 */
package sg.com.brilalor.spservices.domain

import android.content.Context
import android.text.format.DateUtils
import app.logging.LogDispatcher
import app.repository.CredentialsStore
import app.util.ServerTime
import sg.com.brilalor.spservices.model.Credentials
import sg.com.brilalor.spservices.model.getUserFromIdToken
import sg.com.brilalor.spservices.model.hasExpired
import sg.com.brilalor.spservices.model.isCompliant
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class RefreshCredentialsManager(
    private val authRepository: CredentialsStore,
    private val context: Context
) {

    suspend fun getCredentials(): ResourceV2<Credentials> {
        val credentials = authRepository.getCredentials()
        // Clear credentials that are not compliant.
        if (!credentials.isCompliant()) {
            authRepository.clearCredentials()
            // Non-compliant credentials are neither refreshed nor decoded.
            return sg.com.brilalor.spservices.model.resource.ResourceV2.Error(ResourceError())
        }
        // If our access token will be expiring in the near future, refresh it.
        val now = ServerTime.now()
        // Passing one minute lets credentials about to expire be refreshed now rather than failing
        // mid-request.
        if (credentials.hasExpired(DateUtils.MINUTE_IN_MILLIS, now)) {
            val refreshToken = credentials.refreshToken
            // Refresh credentials.
            when (val resource = authRepository.refreshCredentials(refreshToken)) {
                is sg.com.brilalor.spservices.model.resource.ResourceV2.Error -> {
                    authRepository.clearCredentials()
                    // The store's own error is passed on unchanged, after the stored credentials
                    // are cleared.
                    return resource
                }
                is sg.com.brilalor.spservices.model.resource.ResourceV2.Success -> {
                    // A Success carrying null data throws here instead of returning an Error.
                    val refreshCredentials = resource.data!!
                    // Ensure refreshed credentials are valid
                    val isRefreshedCredentialsValid = try {
                        // The decoded user is discarded; the call only proves the id token is
                        // readable, failing by throwing.
                        refreshCredentials.getUserFromIdToken()
                        true
                    } catch (e: Exception) {
                        LogDispatcher.logError(TAG, e)
                        false
                    }
                    return if (isRefreshedCredentialsValid) {
                        // Saved only after the id token decodes, so unreadable credentials are
                        // never stored.
                        authRepository.setCredentials(refreshCredentials)
                        sg.com.brilalor.spservices.model.resource.ResourceV2.Success(
                            refreshCredentials
                        )
                    } else {
                        // Clear invalid credentials.
                        authRepository.clearCredentials()
                        // Return failure.
                        sg.com.brilalor.spservices.model.resource.ResourceV2.Error(ResourceError())
                    }
                }
            }
        }

        // Validate current credentials
        val isCredentialsValid = try {
            // Reached only when the credentials were compliant and not expiring.
            credentials.getUserFromIdToken()
            true
        } catch (e: Exception) {
            LogDispatcher.logError(TAG, e)
            false
        }
        // Ensure valid credentials are returned
        return if (isCredentialsValid) {
            sg.com.brilalor.spservices.model.resource.ResourceV2.Success(credentials)
        } else {
            // Clear invalid credentials
            authRepository.clearCredentials()
            // Return failure
            sg.com.brilalor.spservices.model.resource.ResourceV2.Error(ResourceError())
        }
    }

    companion object {
        /** Reference to this class for logging purposes. */
        private val TAG = RefreshCredentialsManager::class.java.simpleName
    }
}
