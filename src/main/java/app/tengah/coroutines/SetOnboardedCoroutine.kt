package app.tengah.coroutines

import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.tengah.TengahOnboardViewModel

/**
 * Request the backend to mark that customer has completed Tengah onboarding.
 */
internal suspend fun TengahOnboardViewModel.setOnboardedCoroutine() {
    // Only the first account is used; without premise data or accounts, no request is sent.
    val accountNumber = utilityProvider.premiseResult.value?.peekData()?.accounts?.firstOrNull()?.accountNumber
    accountNumber?.let {
        handleError(tengahProvider.setOnboarded(it))
        {
        }.collect()
    }
}
