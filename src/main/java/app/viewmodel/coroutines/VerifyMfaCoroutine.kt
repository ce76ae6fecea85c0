package app.viewmodel.coroutines

import app.analytics.TextContent
import app.databinding.ViewModelFactories
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

/**
 * The new MFA number's check (VerifyNewOtpFragment's submit): the code sent to the new number by
 * [enrolNewNumberCoroutine] goes to the sign-in service with the MFA token (otpInput) and the
 * challenge (referenceNumber); a right code makes the number the user's factor, the session is
 * refreshed so that the user shows it, and countdown tells the screen it is done. A wrong code shows
 * the OTP error (messageEvent).
 */
internal class VerifyMfaCoroutine(
    private val viewModel: UpdateNumberViewModel,
    private val otp: String
) {

    suspend fun run() {
        val result = withContext(viewModel.authRepository.dispatchers.io) {
            viewModel.authRepository.auth0Api.verifySmsOtp(viewModel.otpInput, viewModel.referenceNumber, otp)
        }
        withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
            when (result) {
                is ResourceV2.Success -> {
                    viewModel.vmInjectionWrapper.userManager.submit()
                    ViewModelFactories.installFactory(viewModel.mutableCountdown)
                }
                is ResourceV2.Error -> viewModel.mutableMessageEvent.value = TextContent(R.string.otp_error_message)
            }
        }
    }
}
