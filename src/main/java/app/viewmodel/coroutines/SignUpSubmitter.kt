/*
 * Submits the sign-up form: it reads the field values, runs the sign-up action on the IO
 * dispatcher and reports the outcome. Success tracks an analytics event and posts a one-shot
 * success event. Failure tracks a failure event and first offers the error to the view model's
 * shared handling; only if that declines does the error type choose a specific message.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.event.ConsumableEvent
import app.injection.EventTracker
import kotlinx.coroutines.withContext
import analytics.AnalyticsParams
import app.repository.SignUpAction
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.SignUpViewModel

class SignUpSubmitter(private val viewModel: SignUpViewModel) {

    suspend fun submit() {
        val repository = viewModel.authRepository
        val email = viewModel.emailField.value.toString()
        val password = viewModel.passwordField.value.toString()
        val name = viewModel.fullNameField.value.toString()
        val phoneNumber = viewModel.mobileField.value.toString()
        // The cast throws if the consent value is null or not a Boolean.
        val optIn = viewModel.marketingConsentField.value as Boolean
        // An empty referral code is sent as null.
        val referralCode = (viewModel.referralCodeField.value as String?)?.takeIf { it.isNotEmpty() }

        val result = withContext(
            repository.dispatchers.io,
            SignUpAction(repository, email, password, name, phoneNumber, optIn, referralCode)
        )

        when (result) {
            is ResourceV2.Success -> {
                viewModel.trackSuccessResultEvent("Accounts - Sign Up Form")
                viewModel.signUpSuccess.postValue(ConsumableEvent())
            }
            is ResourceV2.Error -> {
                EventTracker.track(
                    "failure",
                    AnalyticsParams.params(
                        "category", "sign_up",
                        "message", result.error.underlyingErrorDescription
                    ),
                    "SignUpViewModel"
                )
                // A true result means the error was already dealt with, so no message is posted
                // here.
                if (!viewModel.handleError(result.error)) {
                    when (result.error.type) {
                        ResourceError.ErrorType.USER_EXISTS -> EventPoster.postEvent(2131886985, viewModel.errorMessage)
                        ResourceError.ErrorType.REQUIRES_VERIFICATION -> EventPoster.postEvent(2131886967, viewModel.verificationMessage)
                        else -> viewModel.errorMessage.postValue(TextContent(result.error.message))
                    }
                }
            }
        }
    }
}
