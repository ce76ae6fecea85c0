/*
 * Enrols a new number for SMS multi-factor sign-in. The repository call runs on the IO dispatcher,
 * and the result is handled on the main dispatcher.
 */
package app.viewmodel.coroutines

import app.databinding.ViewModelFactories
import app.event.MessageHelper
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

suspend fun UpdateNumberViewModel.enrolNewNumberCoroutine(mobileNumber: String) {
    val result = withContext(authRepository.dispatchers.io) {
        // The OTP input is sent as a bearer token. The number sent is lastSentNumber followed
        // directly by mobileNumber, with no separator.
        authRepository.enrolSmsMfaCoroutine(
            "Bearer $otpInput",
            "$lastSentNumber$mobileNumber"
        )
    }
    when (result) {
        is ResourceV2.Success -> withContext(vmInjectionWrapper.dispatchers.main) {
            referenceNumber = result.data?.oobCode ?: ""
            // A success without an oobCode leaves referenceNumber empty and gets the same message
            // as an error.
            if (referenceNumber.isEmpty()) {
                MessageHelper.showMessage(0, 1, mutableSuccessEvent)
            } else {
                ViewModelFactories.installFactory(mutableResendResult)
            }
        }
        is ResourceV2.Error -> withContext(vmInjectionWrapper.dispatchers.main) {
            MessageHelper.showMessage(0, 1, mutableSuccessEvent)
        }
    }
}
