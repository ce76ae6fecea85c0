/*
 * Fetches utility accounts through the view model's error handler, drops any errors, and collects
 * the resulting flow only to run it to completion.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel

class CheckoutUtilityAccountsCoroutine(private val viewModel: CheckoutUndViewModel) {
    suspend fun run() {
        viewModel.handleError(
            viewModel.utilitiesProvider.getUtilityAccounts(),
            IgnoreResourceErrorLambda,
        ).collect()
    }
}
