package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel

class CheckoutUtilityAccountsCoroutine(private val viewModel: CheckoutUndViewModel) {
    suspend fun run() {
        // Fetch errors go to IgnoreResourceErrorLambda, which does nothing with them.
        pp.n_2.e(
            viewModel.handleError(
                viewModel.utilitiesProvider.getUtilityAccounts(),
                IgnoreResourceErrorLambda,
            )
        )
    }
}
