package app.viewmodel.coroutines

import app.databinding.mutate
import app.event.showMessage
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

suspend fun UpdateNumberViewModel.enrolNewNumberCoroutine(mobileNumber: String) {
    val result = withContext(authRepository.dispatchers.io) {
        authRepository.enrolSmsMfaCoroutine(
            "Bearer $otpInput",
            "$lastSentNumber$mobileNumber"
        )
    }
    when (result) {
        is ResourceV2.Success -> withContext(vmInjectionWrapper.dispatchers.main) {
            referenceNumber = result.data?.oobCode ?: ""
            // A missing oobCode becomes empty and shows the success message. Any code triggers the
            // resend result instead.
            if (referenceNumber.isEmpty()) {
                mutableSuccessEvent.showMessage()
            } else {
                mutableResendResult.mutate()
            }
        }
        is ResourceV2.Error -> withContext(vmInjectionWrapper.dispatchers.main) {
            mutableSuccessEvent.showMessage()
        }
    }
}
