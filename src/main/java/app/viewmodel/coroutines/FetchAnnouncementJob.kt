/*
 * Suspending job that loads EV announcement placements and passes at most one announcement per
 * emission to the view model's charging actions. It collects the placement provider's flow and
 * takes the first content of the first successful placement. It drops that content if its ad ID is
 * already in the stored list.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.model2.EvLandingEventModel
import app.model2.LandingEventType
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

class FetchAnnouncementJob(val viewModel: EvChargingListViewModelV2) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.placementProvider.getPlacements(listOf(PlacementType.EV_ANNOUNCEMENT.type))
            .collect(
                object : FlowCollector<ResourceV2<List<Placement>>> {
                    override suspend fun emit(value: ResourceV2<List<Placement>>) {
                        // Any emission that is not ResourceV2.Success becomes null and is skipped.
                        val placement = (value as? ResourceV2.Success)?.data?.firstOrNull()
                        // Dismissed IDs are stored comma-separated and matched as whole tokens, so
                        // ID 12 does not match a stored 123.
                        placement?.content?.takeIf { it.isNotEmpty() }?.firstOrNull()?.let { content ->
                            // Announcements the user already dismissed are not shown again
                            if (!viewModel.appDataStoreRepository.appDataStore.getEvLandingAdId().split(",").contains(content.adId.toString())) {
                                viewModel.chargingActions.release(EvLandingEventModel(LandingEventType.ANNOUNCEMENT, content))
                            }
                        }
                    }
                })
    }
}
