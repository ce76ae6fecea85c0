package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import events.installFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.IntLiveDataHelper
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

fun UpdateNumberViewModel.verifyEmailOtpAndResetSmsMfa(submitText: String) =
    viewModelScope.launch {
        val status = userProvider.submitEmail(submitText)
        when (status) {
            is ResourceV2.Success -> withContext(vmInjectionWrapper.dispatcherProvider.main) {
                mutableErrorState.installFactory()
            }
            is ResourceV2.Error -> withContext(vmInjectionWrapper.dispatcherProvider.main) {
                // A failed submission shows the fixed OTP error string, not the server's error
                // detail.
                IntLiveDataHelper.postIntEvent(R.string.otp_error_message, mutableErrorEvent)
            }
            else -> {}
        }
    }
