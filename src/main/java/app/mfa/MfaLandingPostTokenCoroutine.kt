/*
 * Posts an MFA challenge for the stored refresh token on the repository's IO dispatcher, then
 * switches to the main dispatcher to act on the result. Only an Error whose underlying code is
 * "mfa_required" and that carries a non-empty MFA token publishes that token as a one-shot event.
 * Success, other errors and a null or empty token all call reportMissingToken instead.
 */
package app.mfa

import app.event.ContentEvent
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.mfa.MfaLandingViewModel

internal suspend fun MfaLandingViewModel.postMfaChallengeToken() {
    val refreshToken = credentialsProvider.get().refreshToken
    val repository = authRepository
    // Results that are neither Success nor Error fall through to Unit, so nothing is published or
    // reported for them.
    when (val resource = withContext(repository.dispatchers.io) { repository.postMfaChallengeToken(refreshToken) }) {
        is ResourceV2.Success -> withContext(vmInjectionWrapper.dispatchers.main) {
            this@postMfaChallengeToken.reportMissingToken()
        }
        is ResourceV2.Error -> withContext(vmInjectionWrapper.dispatchers.main) {
            when (resource.error.underlyingError) {
                "mfa_required" -> {
                    val mfaToken = resource.error.underlyingMfaToken
                    if (mfaToken.isNullOrEmpty()) {
                        this@postMfaChallengeToken.reportMissingToken()
                    } else {
                        this@postMfaChallengeToken.mutableMfaToken.value =
                            ContentEvent(resource.error.underlyingMfaToken ?: "")
                    }
                }
                else -> {
                    this@postMfaChallengeToken.reportMissingToken()
                }
            }
        }
        else -> Unit
    }
}
