package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.RecPaymentResultViewModel

/**
 * Runs `RecPaymentResultViewModel.claimReward` with both of its arguments left null.
 */
internal suspend fun RecPaymentResultViewModel.claimReward() {
    // Both arguments are left null at every call through this wrapper.
    claimReward(null, null)
}
