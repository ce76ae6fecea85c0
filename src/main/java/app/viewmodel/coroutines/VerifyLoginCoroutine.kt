/*
 * Calls login with the given username and password. Success reports titleMutable to analytics. An
 * error is shown through showError only when the view model's handleError returns false.
 */
package app.viewmodel.coroutines

import app.domain.AnalyticsTracker

import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.SetupBiometricViewModel

internal class VerifyLoginCoroutine(
    private val viewModel: SetupBiometricViewModel,
    private val username: String,
    private val password: String
) {

    suspend fun run() {
        when (val result = viewModel.authRepository.login(username, password)) {
            is ResourceV2.Success -> {
                AnalyticsTracker.report(viewModel.titleMutable)
            }
            is ResourceV2.Error -> {
                if (!viewModel.handleError(result.error)) {
                    viewModel.showError(result.error)
                }
            }
        }
    }
}
