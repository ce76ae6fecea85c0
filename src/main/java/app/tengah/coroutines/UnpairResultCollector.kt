package app.tengah.coroutines

import app.databinding.installFactory
import app.event.showMessage
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel

class UnpairResultCollector(private val viewModel: TengahAirConControlViewModel) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Only an explicit true counts as success; false and null both take the else branch.
        if (value == true) {
            viewModel.mutableNotice.installFactory()
        } else {
            viewModel.mutableNavigation.showMessage()
        }
    }
}
