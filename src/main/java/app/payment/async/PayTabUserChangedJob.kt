package app.payment.async

import sg.com.brilalor.spservices.viewmodel.payment.PayTabViewModelV2

/**
 * Runs when the signed-in user changes: the pay tab reloads the user's premises and what they owe.
 */
suspend fun PayTabViewModelV2.PayTabUserChangedJob() {
    loadPremises()
}
