/*
 * Collects plant level values, wraps each non-null value in a ContentEvent and passes it to the
 * view model's plantLevelResult. Null emissions are skipped.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.viewmodel.GreenUpOnboardLinkAccountViewModel

class PlantLevelCollector(private val viewModel: GreenUpOnboardLinkAccountViewModel) : FlowCollector<PlantLevelView?> {
    override suspend fun emit(value: PlantLevelView?) {
        if (value != null) {
            viewModel.plantLevelResult.k(ContentEvent(value))
        }
    }
}
