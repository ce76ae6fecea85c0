/*
 * Collects the "ev_landing_v2" placement and posts the whole content list of its first entry to
 * creativeContentsMutable, unless the first content's adId is in the provider's comma-separated
 * exclusion list.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

internal suspend fun EvChargingListViewModelV2.fetchAdBanner() {
    placementProvider.observePlacement(listOf("ev_landing_v2")).collect { resource ->
        if (resource is ResourceV2.Success && resource.data != null) {
            resource.data?.firstOrNull()?.content?.firstOrNull()?.let { content ->
                lastLoadTime = content.adId
                // Skip ads whose id is in the comma-separated exclusion list
                content.takeUnless {
                    // The match is on exact strings, so an adId of 42 is skipped for "7,42" but
                    // not for "7, 42", where the leading space stays in the split part.
                    placementProvider.excludedAdIds().split(",").contains(lastLoadTime.toString())
                }?.let {
                    creativeContentsMutable.postValue(ContentEvent(resource.data?.firstOrNull()?.content))
                }
            }
        }
    }
}
