/*
 * Collects "home_primary" placements; on success it takes the first placement's first content,
 * records its adId in lastRefreshTime and posts it as a content event unless that id is excluded,
 * while other results are ignored.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.HomeViewModel

/**
 * Body of the coroutine launched by HomeViewModel.fetchHomeBanner.
 */
internal suspend fun HomeViewModel.fetchHomeBanner() {
    (this.placementProvider.getPlacements(listOf("home_primary")).collect {
        when (it) {
            is ResourceV2.Success -> it.data?.firstOrNull()?.let { placement ->
                placement.content.firstOrNull()?.let { content ->
                    this.lastRefreshTime = content.adId
                    // Excluded ids are the comma-separated entries of getUserId, so a value of
                    // "12,34" suppresses adId 34.
                    if (!this.placementProvider.getUserId().split(",").contains(this.lastRefreshTime.toString())) {
                        this._creativeContentEvent.value = ContentEvent(placement.content.first())
                    }
                }
            }
            else -> {}
        }
    })
}
