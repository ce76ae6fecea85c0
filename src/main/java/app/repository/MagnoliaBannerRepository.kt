/*
 * Serves banner groups by returning the magnolia api's flow for a group id. Its upstream work is
 * moved onto the injected dispatcher with flowOn, and no caching or mapping is added.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.flowOn

import sg.com.brilalor.spservices.api.MagnoliaApi
import sg.com.brilalor.spservices.api.response.magnolia.BannerGroupListResponse
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** Repository to do the operation against magnolia api. */
class MagnoliaBannerRepository(private val api: MagnoliaApi, private val coroutineContext: CoroutineContext) :
    BannerGroupRepository {

    /**
     * Fetch and return banner information.
     */
    override fun getBannerGroup(groupId: String): Flow<ResourceV2<BannerGroupListResponse>> {
        // flowOn only changes where the upstream runs. Values still reach the collector in the
        // collector's own context.
        return api.getBannerGroup(groupId)
            .flowOn(coroutineContext.dispatcher)
    }
}
