/*
 * Checks a phone-change OTP through userProvider.verifyNumberChange and reports the result on the
 * main dispatcher. On success it calls installFactory with the error state; on error it posts a
 * fixed text message.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.databinding.ViewModelFactories
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

suspend fun verifyPhoneOtpAndResetSmsMfa(
    viewModel: UpdateNumberViewModel,
    otp: String
) {
    val result = viewModel.userProvider.verifyNumberChange(
        username = viewModel.otpInput,
        sessionToken = viewModel.sessionToken,
        otp = otp,
    )

    // Any other ResourceV2 state is ignored, with no UI update.
    when (result) {
        is ResourceV2.Success -> {
            // Both handled branches switch to main before touching view model state.
            withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
                ViewModelFactories.installFactory(viewModel.mutableErrorState)
            }
        }
        is ResourceV2.Error -> withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
            viewModel.mutableErrorEvent.value = TextContent(R.string.error_code_4016848)
        }
        else -> {
        }
    }
}
