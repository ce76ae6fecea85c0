/*
 * Collects the placement for maintenanceKey and publishes the first text creative's title and
 * description as a content navigation event.
 */
package app.payment.async

import app.event.ContentEvent
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.payment.PayNowViewModel

suspend fun PayNowViewModel.PayNowMaintenanceCheckJob(maintenanceKey: String) {
    placementProvider
            .getPlacements(listOf(maintenanceKey)).collect {
                if (it is ResourceV2.Success) {
                    // If any list, item or creative is missing, no event is sent; a null title or
                    // description becomes an empty string.
                    it.data?.firstOrNull()?.content?.firstOrNull()?.textCreative?.run {
                        navigationEvent.setValue(ContentEvent(Pair(this.title.orEmpty(), this.description.orEmpty())))
                    }
                }
            }
}
