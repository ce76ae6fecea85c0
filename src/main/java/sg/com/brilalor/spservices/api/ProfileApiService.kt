package sg.com.brilalor.spservices.api

import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface ProfileApiService {

    /**
     * The client config is read before anyone signs in.
     */
    @Headers("No-Authentication: true")
    @GET(ProfileApiPath.CLIENT_CONFIG)
    fun getClientConfig(@Query("app_version") appVersion: String): Deferred<ResourceV2<JsonObject>>
}
