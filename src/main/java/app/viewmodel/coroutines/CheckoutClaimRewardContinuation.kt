package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.CheckoutSummaryViewModel

/**
 * Runs `CheckoutSummaryViewModel.claimReward` with both of its arguments left null.
 */
internal suspend fun CheckoutSummaryViewModel.claimReward() {
    // Both arguments are left null at every call through this wrapper.
    claimReward(null, null)
}
