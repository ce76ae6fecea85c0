/*
 * Checks each user segmentation result for a FORCEUPDATE_MIN_VERSION entry. When
 * "14.48.0".compareVersions(thatValue) returns -1, it reports the user manager's mutable
 * credentials state to AnalyticsTracker. Errors and results without the key report nothing.
 */
package app.domain

import app.util.compareVersions
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.response.UserSegmentationResponse
import sg.com.brilalor.spservices.domain.UserManagerImpl
import sg.com.brilalor.spservices.model.resource.ResourceV2

class ForceUpdateCollector constructor(
    private val userManager: UserManagerImpl
) : FlowCollector<ResourceV2<List<UserSegmentationResponse?>>>{
    override suspend fun emit(value: ResourceV2<List<UserSegmentationResponse?>>) {
        // Compares the app version against FORCEUPDATE_MIN_VERSION from the user segmentation
        if (value is ResourceV2.Success && value.data?.firstOrNull {
                // Only the first matching entry is checked. A null key fails the match rather than
                // throwing.
                it?.key.equals("FORCEUPDATE_MIN_VERSION")
            }?.let { "14.48.0".compareVersions(it.value ?: "99.99.99") == -1 } == true) {
            AnalyticsTracker.report(userManager.mutableCredentialsState)
        }
    }
}
