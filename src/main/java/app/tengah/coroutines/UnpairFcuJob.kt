/*
 * Unpairs the view model's FCU under its cooling account, handing the request flow and
 * UnpairErrorHandler to handleError and collecting the result with UnpairResultCollector.
 */
package app.tengah.coroutines

import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel

class UnpairFcuJob(private val viewModel: TengahAirConControlViewModel) {

    suspend fun run() {
        // No cooling account means no request is made.
        viewModel.findCoolingAccountNumber()?.let { accountNumber ->
            viewModel.handleError(
                viewModel.tengahProvider.unpairFcu(accountNumber, viewModel.fcuId),
                UnpairErrorHandler(viewModel)
            ).collect(UnpairResultCollector(viewModel))
        }
    }
}
