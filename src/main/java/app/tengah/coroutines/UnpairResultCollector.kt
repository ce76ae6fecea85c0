/*
 * Reacts to the unpair result: true passes the view model's mutableNotice to
 * ViewModelFactories.installFactory, while false or null posts the default error on
 * mutableNavigation.
 */
package app.tengah.coroutines

import app.databinding.ViewModelFactories
import event.postDefaultError
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel

class UnpairResultCollector(private val viewModel: TengahAirConControlViewModel) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            ViewModelFactories.installFactory(viewModel.mutableNotice)
        } else {
            viewModel.mutableNavigation.postDefaultError()
        }
    }
}
