package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import retrofit2.http.GET
import retrofit2.http.Headers

import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublicResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Green Goals endpoints. The code names no path for them: the one used is the stand-in server's
 * (stubs/README-paths.md).
 */
interface SustainabilityApiService {

    @Headers("No-Authentication: true")
    @GET("/sustainability/v1/green-goals/public")
    fun getGreenGoalPublic(): Flow<ResourceV2<GreenGoalPublicResponse>>
}
