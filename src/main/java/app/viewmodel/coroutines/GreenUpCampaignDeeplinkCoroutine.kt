package app.viewmodel.coroutines

import app.common.sendEvent
import app.event.ContentEvent
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.DeeplinkTrampolineViewModel

internal suspend fun processGreenUpCampaignDeeplink(
  deeplinkTrampolineViewModel: DeeplinkTrampolineViewModel, orderId: String, orderItemId: String) {
  deeplinkTrampolineViewModel.handleErrorAndEmptyBody(
    deeplinkTrampolineViewModel.deeplinkProvider.getDeeplink(
      orderId, orderItemId),
    onError = {
      sendEvent(deeplinkTrampolineViewModel.deeplinkError)
    }).collect {
    // postValue lets the route be published off the main thread.
    deeplinkTrampolineViewModel.routeResult.postValue(ContentEvent(value = it))
  }
}
