package app.mfa

import app.auth.ChallengeResult
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.util.MfaHelper
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.mfa.MfaOtpViewModel

class MfaOtpCallback(private val viewModel: MfaOtpViewModel, private val request: ChallengeResult) : k8.a_2<n8.a_2, j8.d_2> {

    override fun onFailure(error: j8.d_2) {
        // The job is ended first on both paths, before any result is handled.
        viewModel.jobEnded()
        val parsed = viewModel.errorCodeParser.parseType(error.a(), error.b())

        // A null parse falls back to the generic failure; otherwise the pair's two values build
        // the error shown.
        when (parsed) {
            null -> viewModel.handleAuth0LoginGenericFailure()
            else -> viewModel.showError(ResourceError(parsed.first, parsed.second, null))
        }
    }

    override fun onSuccess(result: n8.a_2) {
        viewModel.jobEnded()
        // Stored before the event is emitted, so the request is already set when it fires.
        viewModel.mfaRequest = MfaHelper.toMfaRequest(result, request.mfaToken, request.mobile)
        viewModel.mutableGeneralError.value = ContentEvent(ConsumableEvent())
    }
}
