/*
 * Receives the outcome of an Auth0 MFA challenge call and reports it to the OTP view model. Both
 * branches mark the job ended before anything else.
 */
package app.mfa

import app.auth.ChallengeResult
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Challenge
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.util.toMfaRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.mfa.MfaOtpViewModel

class MfaOtpCallback(private val viewModel: MfaOtpViewModel, private val request: ChallengeResult) : Callback<Challenge, AuthenticationException> {

    override fun onFailure(error: AuthenticationException) {
        viewModel.jobEnded()
        val parsed = viewModel.errorCodeParser.parseType(error.getCode(), error.getDescription())

        // A null parse result is treated as a generic Auth0 login failure. Otherwise the pair's
        // first and second parts become the first two ResourceError arguments.
        when (parsed) {
            null -> viewModel.handleAuth0LoginGenericFailure()
            else -> viewModel.showError(ResourceError(parsed.first, parsed.second, null))
        }
    }

    override fun onSuccess(result: Challenge) {
        viewModel.jobEnded()
        // Combines the challenge with the MFA token and mobile number from the originating
        // ChallengeResult.
        viewModel.mfaRequest = result.toMfaRequest(request.mfaToken, request.mobile)
        viewModel.mutableGeneralError.value = ContentEvent(ConsumableEvent())
    }
}
