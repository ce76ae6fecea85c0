/*
 * Suspending wrapper that calls the view model's fetchUndBalanceOptionsFromBolt with a null
 * argument.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel

class FetchUndBalanceOptionsContinuation(private val viewModel: CheckoutUndViewModel) {

    suspend operator fun invoke() {
        viewModel.fetchUndBalanceOptionsFromBolt(null)
    }
}
