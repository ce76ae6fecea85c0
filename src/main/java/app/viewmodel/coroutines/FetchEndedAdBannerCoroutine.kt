/*
 * Subscribes to placements for the charging summary slot and publishes the first placement's
 * content as a one-shot content event for the promo banner.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel

internal class FetchEndedAdBannerCoroutine(
  private val viewModel: ChargingViewModel,
) {

  suspend fun run() {
    viewModel.placementProvider.getPlacements(
      listOf("ev_charging_summary")
    ).collect(EndedAdBannerCollector(viewModel))
  }

  private class EndedAdBannerCollector(
    private val viewModel: ChargingViewModel,
  ) : FlowCollector<ResourceV2<List<Placement>>> {

    override suspend fun emit(value: ResourceV2<List<Placement>>) {
      (value as? ResourceV2.Success<List<Placement>>)
        ?.data
        ?.firstOrNull()
        ?.content
        ?.let { viewModel.promoContentsMutable.value = ContentEvent(it) }
    }
  }
}
