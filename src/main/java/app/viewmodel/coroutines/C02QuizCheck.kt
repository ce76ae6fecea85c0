/*
 * Collects the carbon footprint repository's stream and, for each successful emission, posts
 * matchNumber's result for that data into the view model's loading state.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel

class C02QuizCheck(private val viewModel: GreenUpReportViewModel) {
  suspend fun check() {
    viewModel.carbonFootprintRepository.observeValue().collect { resource ->
      (resource as? ResourceV2.Success)?.let {
        viewModel.loadingState.postValue(viewModel.matchNumber(it.data))
      }
    }
  }
}
