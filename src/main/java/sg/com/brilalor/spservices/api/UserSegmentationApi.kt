/*
 * Fetches the user segmentation list through the authenticated endpoint from
 * MuleSoftRetrofitBuilder. The Retrofit service is created once per instance, and each fetch
 * returns that service's flow unchanged.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.response.UserSegmentationResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class UserSegmentationApi(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    private val muleSoftAuthApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(UserSegmentationApiService::class.java)

    fun fetchUserSegmentationList(): Flow<ResourceV2<List<UserSegmentationResponse>>> {
        return muleSoftAuthApiService.getAuthUserSegmentationList()
    }
}
