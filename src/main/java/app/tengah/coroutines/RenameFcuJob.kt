/*
 * Renames the FCU of the current pairing, handing the request flow and RenameErrorHandler to
 * handleError and collecting the returned flow with RenameResultCollector.
 */
package app.tengah.coroutines

import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel

class RenameFcuJob(private val viewModel: TengahPairingViewModel, private val newName: String) {

    suspend fun run() {
        // Without pairingData nothing is sent and no error is posted.
        viewModel.pairingData?.let { pairingData ->
            viewModel.handleError(
                viewModel.tengahProvider.updateFcuName(
                    newName,
                    viewModel.accountNumber,
                    pairingData.thingName
                ),
                RenameErrorHandler(viewModel)
            ).collect(RenameResultCollector(viewModel))
        }
    }
}
