package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ExploreViewModelV3

internal suspend fun ExploreViewModelV3.exploreBannerCoroutine() {
    // Other ResourceV2 states and null data or content are filtered out, so mutableCreatives only
    // receives a non-null content.
    return placementProvider.fetchPlacements(km.d_2.F("infinity_explore_v2"))
        .filterIsInstance<ResourceV2.Success<List<Placement>>>()
        .map { it.data }
        .filterNotNull()
        .map { pp.t_2.m0(it) }
        .filterNotNull()
        .map { it.content }
        .filterNotNull()
        .collect {
            mutableCreatives.k(ContentEvent(it))
        }
}
