/*
 * Submits the email OTP text through the user provider and reacts on the main dispatcher. Success
 * installs a factory with mutableErrorState. An error sets the OTP error message text.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import app.analytics.TextContent
import app.databinding.ViewModelFactories
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

fun UpdateNumberViewModel.verifyEmailOtpAndResetSmsMfa(submitText: String) =
    viewModelScope.launch {
        val status = userProvider.submitEmail(submitText)
        when (status) {
            is ResourceV2.Success -> withContext(vmInjectionWrapper.dispatchers.main) {
                ViewModelFactories.installFactory(mutableErrorState)
            }
            is ResourceV2.Error -> withContext(vmInjectionWrapper.dispatchers.main) {
                mutableErrorEvent.value = TextContent(R.string.otp_error_message)
            }
            else -> {}
        }
    }
