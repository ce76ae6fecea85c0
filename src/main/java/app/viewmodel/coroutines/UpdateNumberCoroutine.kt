/*
 * Sends lastSentNumber followed by the trimmed mobile number as a phone update. On success it
 * submits the user manager and posts the OTP send result event. On failure it clears isOtpSent and
 * posts the error message.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.databinding.ViewModelFactories

import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

internal class UpdateNumberCoroutine(
    private val viewModel: UpdateNumberViewModel
) {

    suspend fun run() = with(viewModel) {
        viewModel.userProvider
            .updatePhoneNumber("${viewModel.lastSentNumber}${viewModel.trimMobile()}")
            .handleErrorAndEmptyBody { error ->
                viewModel.isOtpSent = false
                viewModel.mutableNavigation.postValue(TextContent(error.message))
            }
            .collect {
                viewModel.vmInjectionWrapper.userManager.submit()
                ViewModelFactories.postEvent(viewModel.mutableSendOtpResult)
            }
    }
}
