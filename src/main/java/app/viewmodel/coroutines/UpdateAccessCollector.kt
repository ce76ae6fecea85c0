/*
 * Fires the access-updated event once for each value the update flow emits, ignoring the Unit
 * payload itself.
 */
package app.viewmodel.coroutines

import app.livedata.EventUtils
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModelV2

class UpdateAccessCollector(
    private val viewModel: ManageMemberAccessViewModelV2
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        EventUtils.trigger(viewModel.accessUpdatedEvent)
    }
}
