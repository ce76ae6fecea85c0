/*
 * Resolves a GreenUP campaign link into a route to open. The class fits the call into a suspend
 * lambda over CoroutineScope, ignoring both the scope and the continuation argument. It passes url
 * and type on as orderId and orderItemId. Without a deeplinkProvider, installFactory is called on
 * deeplinkError and nothing is fetched. Otherwise each value collected from getDeeplink goes to
 * routeResult, and ignored resource errors post an event to deeplinkError.
 */
package app.viewmodel.coroutines

import app.databinding.ViewModelFactories
import app.event.ContentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.DeeplinkTrampolineViewModel

/**
 * A GreenUP campaign link of the kind [type] ("id" or "quiz_landing"): resolved by the view
 * model's deeplink provider into the screen it opens.
 */
class GreenUpCampaignDeeplinkCoroutine(
  private val viewModel: DeeplinkTrampolineViewModel,
  private val url: String,
  private val type: String,
  @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    processGreenUpCampaignDeeplink(viewModel, url, type)
  }
}

internal suspend fun processGreenUpCampaignDeeplink(
  deeplinkTrampolineViewModel: DeeplinkTrampolineViewModel, orderId: String, orderItemId: String) {
  val deeplinkProvider = deeplinkTrampolineViewModel.deeplinkProvider
    ?: return ViewModelFactories.installFactory(deeplinkTrampolineViewModel.deeplinkError)
  deeplinkTrampolineViewModel.handleErrorAndEmptyBody(
    deeplinkProvider.getDeeplink(
      orderId, orderItemId),
    ignoredResourceError = {
      ViewModelFactories.postEvent(deeplinkTrampolineViewModel.deeplinkError)
    }).collect {
    // postValue hands the value to the main thread, so values posted in quick succession may reach
    // observers only as the last one.
    deeplinkTrampolineViewModel.routeResult.postValue(ContentEvent(content = it))
  }
}
