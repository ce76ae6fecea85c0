package app.viewmodel.coroutines

import extensions.installFactory
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel
import sg.com.brilalor.spservices.fragment.postIntEvent

suspend fun verifyPhoneOtpAndResetSmsMfa(
    viewModel: UpdateNumberViewModel,
    otp: String
) {
    val result = viewModel.userProvider.verifyNumberChange(
        username = viewModel.otpInput,
        sessionToken = viewModel.sessionToken,
        otp = otp,
    )

    // Only Success and Error produce UI output; any other result state is ignored and nothing is
    // posted.
    when (result) {
        is ResourceV2.Success -> {
            // View-model state and events are updated only on the main dispatcher, never on the
            // caller's context.
            withContext(viewModel.vmInjectionWrapper.dispatcherProvider.main) {
                viewModel.mutableErrorState.installFactory()
            }
        }
        is ResourceV2.Error -> withContext(viewModel.vmInjectionWrapper.dispatcherProvider.main) {
            postIntEvent(R.string.error_code_4016848, viewModel.mutableErrorEvent)
        }
        else -> {
        }
    }
}
