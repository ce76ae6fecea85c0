/*
 * Declares the lookup of the user's segmentations as pending tasks wrapped in ResourceV2, taking a
 * forceRefresh flag.
 */
package app.domain

import app.model2.PendingTask
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface SegmentationRepository {
    fun getUserSegmentations(forceRefresh: Boolean): Flow<ResourceV2<List<PendingTask>>>
}
