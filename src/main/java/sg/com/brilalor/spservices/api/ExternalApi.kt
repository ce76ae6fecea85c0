package sg.com.brilalor.spservices.api

import dagger.Lazy
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit
import retrofit2.http.GET
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.HotDeal
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Content from outside partners (the hot deals), read without the signed-in user.
 */
class ExternalApi(
    retrofit: Retrofit,
    val errorConverter: ErrorConverter
) {
    private val apiService: ExternalApiService = retrofit.newBuilder()
        .addCallAdapterFactory(ResourceV2CallAdapterFactory.create(Lazy { errorConverter }))
        .build()
        .create(ExternalApiService::class.java)

    suspend fun getHotDeals(): ResourceV2<List<HotDeal>> = apiService.getHotDealsAsync().await()
}

interface ExternalApiService {

    @GET("/external/v1/hot-deals")
    fun getHotDealsAsync(): Deferred<ResourceV2<List<HotDeal>>>
}
