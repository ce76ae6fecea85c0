/*
 * Declares a Retrofit GET to the user segmentation path that delivers its result as a flow of
 * ResourceV2-wrapped response lists.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import sg.com.brilalor.spservices.api.response.UserSegmentationResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface UserSegmentationApiService {
    @GET(UserSegmentationApiPath.USER_SEGMENTATION)
    fun getAuthUserSegmentationList(): Flow<ResourceV2<List<UserSegmentationResponse>>>
}
