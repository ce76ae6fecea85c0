package sg.com.brilalor.spservices.api

import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.dynamiclink.DynamicLinkReopenAttributeRequest
import sg.com.brilalor.spservices.model.dynamiclink.DynamicLinkReopenAttributeResponse
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkRequestModel
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The dynamic-links REST calls: making a short link, and resolving a link where Google Play
 * services are missing. Both carry the app's API key as the `key` query value.
 */
class FirebaseApi(
    retrofit: Retrofit,
    val errorConverter: ErrorConverter
) {
    private val apiService: FirebaseApiService = retrofit.newBuilder()
        .addCallAdapterFactory(ResourceV2FlowCallAdapterFactory.create(Lazy { errorConverter }))
        .build()
        .create(FirebaseApiService::class.java)

    fun fetchShortDynamicUrl(apiKey: String, requestModel: FirebaseDynamicLinkRequestModel?): Flow<ResourceV2<FirebaseDynamicLinkResponse>> =
        apiService.fetchShortDynamicUrl(apiKey, requestModel)

    fun reopenAttribute(apiKey: String, request: DynamicLinkReopenAttributeRequest): Flow<ResourceV2<DynamicLinkReopenAttributeResponse>> =
        apiService.reopenAttribute(apiKey, request)
}

interface FirebaseApiService {

    @Headers("No-Authentication: true")
    @POST("/v1/shortLinks")
    fun fetchShortDynamicUrl(
        @Query("key") apiKey: String,
        @Body requestModel: FirebaseDynamicLinkRequestModel?
    ): Flow<ResourceV2<FirebaseDynamicLinkResponse>>

    @Headers("No-Authentication: true")
    @POST("/v1/reopenAttribution")
    fun reopenAttribute(
        @Query("key") apiKey: String,
        @Body request: DynamicLinkReopenAttributeRequest
    ): Flow<ResourceV2<DynamicLinkReopenAttributeResponse>>
}
