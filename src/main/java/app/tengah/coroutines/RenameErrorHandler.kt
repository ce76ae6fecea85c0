/*
 * Error callback for the FCU rename request that ignores the error's details and posts a generic
 * FCU error event on the view model's errorResult.
 */
package app.tengah.coroutines

import app.event.ContentEvent
import app.fcu.state.FcuErrorType
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel

class RenameErrorHandler(private val viewModel: TengahPairingViewModel) :
    (ResourceError) -> Unit {
    override fun invoke(error: ResourceError) {
        viewModel.errorResult.value = ContentEvent(FcuErrorType.GENERIC)
    }
}
