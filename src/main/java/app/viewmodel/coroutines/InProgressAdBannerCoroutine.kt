/*
 * Fetches placements for the in-progress charging banner and passes each resulting non-null
 * content on, wrapped in a ContentEvent.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel

internal suspend fun ChargingViewModel.inProgressAdBannerCoroutine() {
    // Only Success resources go on, and a null at any of the three filterNotNull steps ends that
    // emission without output.
    return placementProvider.fetchPlacements(km.d_2.F("ev_charging_in_progress"))
        .filterIsInstance<ResourceV2.Success<List<Placement>>>()
        .map { it.data }
        .filterNotNull()
        .map { pp.t_2.m0(it) }
        .filterNotNull()
        .map { it.content }
        .filterNotNull()
        .collect {
            creativeContentsMutable.n(ContentEvent(it))
        }
}
