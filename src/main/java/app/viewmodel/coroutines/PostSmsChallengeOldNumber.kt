/*
 * Sends an SMS challenge to the old number on the IO dispatcher, using the OTP input as token and
 * the mobile input as the number, then handles the result on the main dispatcher. A success stores
 * the returned code as the session token.
 */
package app.viewmodel.coroutines

import app.event.MessageHelper
import app.repository.SendSmsMfaChallengeToOldNumberJob
import app.databinding.ViewModelFactories
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

internal class PostSmsChallengeOldNumber(private val model: UpdateNumberViewModel) {

    suspend fun run() {
        val sentOob = withContext(model.authRepository.dispatchers.io) {
            SendSmsMfaChallengeToOldNumberJob(
                repo = model.authRepository,
                token = model.otpInput,
                oldPhoneNumber = model.mobileInput
            ).run()
        }
        when (sentOob) {
            is ResourceV2.Success -> {
                withContext(model.vmInjectionWrapper.dispatchers.main) {
                    // Missing data or a missing code gives an empty token, which is reported as a
                    // general error rather than treated as success.
                    model.sessionToken = sentOob.data?.oobCode ?: ""
                    when {
                        model.sessionToken.isEmpty() -> MessageHelper.showMessage(0, 1, model._generalError)
                        else -> ViewModelFactories.installFactory(model.mutableUpdateResult)
                    }
                }
            }
            is ResourceV2.Error -> {
                withContext(model.vmInjectionWrapper.dispatchers.main) {
                    MessageHelper.showMessage(0, 1, model._generalError)
                }
            }
            else -> Unit
        }
    }
}
