/*
 * Loads SMS authenticator records and updates the view model from them. On success it picks the
 * matching record, stores its id as the mobile input, sets the busy flag and installs a factory
 * for the verify result. On error it publishes the error message.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.databinding.ViewModelFactories
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.model.account.SmsAuthenticatorResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

class SmsAuthenticatorFetch(
    private val viewModel: UpdateNumberViewModel
) {

    suspend operator fun invoke() {
        when (val resource = viewModel.authRepository.getSmsAuthenticatorRecords()) {
            is ResourceV2.Success -> {
                // Both branches switch to the main dispatcher, so the view-model fields and the
                // error value are written there and not on the caller's dispatcher.
                withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
                    // Active out-of-band authenticator delivered over SMS
                    val configuredNumber =
                        (resource.data as List<SmsAuthenticatorResponseModel>?)?.find {
                            // find returns the first matching record. active must be exactly true,
                            // so a record whose active flag is null counts as inactive.
                            it.authenticatorType.equals("oob") &&
                            it.oobChannel.equals("sms") && it.active == true
                        }

                    if (configuredNumber != null) {
                        viewModel.mobileInput = configuredNumber.id.orEmpty()
                        // For example, a match with id = null gives mobileInput "" and isBusy
                        // false.
                        viewModel.isBusy = viewModel.mobileInput.isNotEmpty()

                    } else {
                        viewModel.isBusy = false
                    }
                    ViewModelFactories.installFactory(viewModel.mutableVerifyResult)
                }
            }

            is ResourceV2.Error -> {
                withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
                    viewModel._generalError.value = TextContent(resource.error.message)
                }
            }
        }
    }
}
