/*
 * Forwards each emitted device list straight into the view model's fcuList, replacing the previous
 * value.
 */
package app.tengah.coroutines

import fcu.model.FcuDeviceInfo
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel

class FcuListCollector(private val viewModel: TengahFcuListViewModel) : FlowCollector<List<FcuDeviceInfo>> {
    override suspend fun emit(value: List<FcuDeviceInfo>) {
        viewModel.fcuList.value = value
    }
}
