package sg.com.brilalor.spservices.api

import com.google.gson.JsonObject
import retrofit2.Retrofit
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.resource.ResourceV2

class ProfileApi(
    retrofit: Retrofit,
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter,
    val authenticationClientId: String
) {
    private val publicApiService: ProfileApiService =
        muleSoftRetrofitBuilder.buildPublicEndpoint().create(ProfileApiService::class.java)

    /**
     * The client config for this version of the app: "14.48.0", the version the feature toggles
     * compare with too.
     */
    suspend fun getClientConfig(): ResourceV2<JsonObject> =
        publicApiService.getClientConfig("14.48.0").await()
}
