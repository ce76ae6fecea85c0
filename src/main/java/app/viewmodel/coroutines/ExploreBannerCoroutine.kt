/*
 * Loads the explore banner placement and publishes its content wrapped in a ContentEvent.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ExploreViewModelV2

internal suspend fun ExploreViewModelV2.fetchExploreBanner() {
    // Only the first placement counts, and a non-success resource, null data, an empty list or a
    // placement without content is dropped, so nothing is set for that emission.
    return placementProvider.getPlacements(listOf("infinity_explore_v2"))
        .filterIsInstance<ResourceV2.Success<List<Placement>>>()
        .map { it.data }
        .filterNotNull()
        .map { it.firstOrNull() }
        .filterNotNull()
        .map { it.content }
        .filterNotNull()
        .collect {
            mutableCreativeContent.setValue(ContentEvent(it))
        }
}
