/*
 * Logs in with the view model's username and password. Success tracks an analytics event with
 * titleMutable. Errors go to handleError first and fall back to showError when it returns false.
 * Other results do nothing.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.SetupBiometricXViewModel
import app.domain.AnalyticsTracker

fun SetupBiometricXViewModel.verifyLogin() =
    viewModelScope.launch {
        val response = authRepository.login(username.toString(), password.toString())
        when (response) {
            is ResourceV2.Success -> AnalyticsTracker.trackEvent(titleMutable)
            is ResourceV2.Error -> {
                if (!handleError(response.error)) {
                    showError(response.error)
                }
            }
            else -> {}
        }
    }
