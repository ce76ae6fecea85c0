/*
 * Calls userProvider.deleteAccount with the user's email and branches on the ResourceV2 result. On
 * success, passwordChangeMutable is passed to track. On error, a forgot_password failure event is
 * logged first, and the error message goes to errorMutable only when handleError returns false.
 */
package sg.com.brilalor.spservices.viewmodel

import app.analytics.TextContent
import domain.track
import app.injection.EventTracker
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.ResourceV2

class ChangePasswordResetCoroutine(private val viewModel: ChangePasswordViewModel, private val user: User) {
    suspend operator fun invoke() {

        when (val response = viewModel.userProvider.deleteAccount(user.email)) {
            is ResourceV2.Success -> {
                track(viewModel.passwordChangeMutable)
            }
            is ResourceV2.Error -> {
                EventTracker.track(
                    "failure",
                    hashMapOf(
                        "category" to "forgot_password",
                        "message" to response.error.underlyingErrorDescription
                    ), "ChangePasswordVM"
                )
                if (!viewModel.handleError(response.error))
                    viewModel.errorMutable.value = TextContent(response.error.message)
            }
        }
    }
}
