/*
 * Declares a way to get banner group data for a group id as a flow of resource results.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.magnolia.BannerGroupListResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface BannerGroupRepository {
    fun getBannerGroup(groupId: String): Flow<ResourceV2<BannerGroupListResponse>>

}
