/*
 * Turns the rename response into view model state: a confirmed rename marks a pending pair and may
 * finish provisioning, while anything else, including a null response, posts a generic error.
 */
package app.tengah.coroutines

import app.event.ContentEvent
import app.fcu.state.FcuErrorType
import app.fcu.state.ProvisioningState
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.response.tengah.UpdateFcuNameResponse
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel

class RenameResultCollector(private val viewModel: TengahPairingViewModel) :
    FlowCollector<UpdateFcuNameResponse.ResponseData?> {
    override suspend fun emit(data: UpdateFcuNameResponse.ResponseData?) {
        if (data?.updateFCUName == true) {
            viewModel.hasPendingPair = true
            // Only an already paired device gets DONE here; otherwise hasPendingPair stays set and
            // no event is posted.
            if (viewModel.isPaired) {
                viewModel.pairStateResult.value = ContentEvent(ProvisioningState.DONE)
            }
        } else {
            viewModel.errorResult.value = ContentEvent(FcuErrorType.GENERIC)
        }
    }
}
