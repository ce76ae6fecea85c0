/*
 * Asks the user provider to resend verification and reports the outcome on the main dispatcher:
 * success posts to the update-result live data, an error shows a message through the success-event
 * live data.
 */
package app.viewmodel.coroutines

import app.event.MessageHelper
import kotlinx.coroutines.withContext
import common.post
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

class SendEmailOtpJob(
    private val viewModel: UpdateNumberViewModel,
) {
  suspend fun run() {
    viewModel.userProvider.resendVerification().let {
      // States other than Success and Error do nothing.
      when (it) {
        is ResourceV2.Success -> {
          withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
            viewModel.mutableUpdateResult.post()
          }
        }

        is ResourceV2.Error -> withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
          MessageHelper.showMessage(0, 1, viewModel.mutableSuccessEvent)
        }

        else -> Unit
      }
    }
  }
}
