/*
 * Observes the user's plant level from the GreenUp repository, passing false, and feeds each
 * emission to PlantLevelCollector.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.GreenUpOnboardLinkAccountViewModel

class FetchUserLevelCoroutine(private val viewModel: GreenUpOnboardLinkAccountViewModel) {
    suspend fun run() {
        viewModel.greenUpRepository.observePlantLevel(false)
            .collect(PlantLevelCollector(viewModel))
    }
}
