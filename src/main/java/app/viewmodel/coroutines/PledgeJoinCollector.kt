/*
 * Posts a pledge-completed event only when joining returns true; a false result posts nothing, so
 * observers see no change.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.viewmodel.PledgeUtilitiesViewModel

class PledgeJoinCollector(
    private val viewModel: PledgeUtilitiesViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value == true) {
            viewModel.pledgeCompletedEvent.value = ContentEvent(value)
        }
    }
}
