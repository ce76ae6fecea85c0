/*
 * Writes each boolean from the zipped pairing check straight into the view model's isLoading
 * property, with no filtering or mapping.
 */
package app.tengah.coroutines

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel

class PairingFlagCollector(private val viewModel: TengahPairingViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.isLoading = value
    }
}
