/*
 * Exposes the user's segment list and a per-feature segment check, both as Flows of ResourceV2
 * results.
 */
package segmentation

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.UserSegmentationResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface SegmentationRepository {
    fun userSegmentationList(): Flow<ResourceV2<List<UserSegmentationResponse>>>
    fun hasValidSegment(featureName: String): Flow<ResourceV2<Boolean>>
}
