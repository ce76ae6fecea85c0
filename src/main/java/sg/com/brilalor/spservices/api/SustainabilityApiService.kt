package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalAuthResponse
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublicResponse
import sg.com.brilalor.spservices.api.response.greengoal.SusDistrictResponse
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Green Goals endpoints. The code names no path for them: the one used is the stand-in server's
 * (stubs/README-paths.md).
 */
interface SustainabilityApiService {

    @Headers("No-Authentication: true")
    @GET("/sustainability/v1/green-goals/public")
    fun getGreenGoalPublic(): Flow<ResourceV2<GreenGoalPublicResponse>>

    /** The goals with the signed-in user's premises. */
    @GET("/sustainability/v1/green-goals")
    fun getGreenGoalAuth(): Flow<ResourceV2<GreenGoalAuthResponse>>

    @GET("/sustainability/v1/districts")
    fun getDistricts(): Flow<ResourceV2<SusDistrictResponse>>

    /** The monthly usage of an [area] (a district's id, or "SG") in [year]; [utility] is elec or water. */
    @GET("/sustainability/v1/consumption/{area}/{utility}")
    fun getConsumption(
        @Path("area") area: String,
        @Path("utility") utility: String,
        @Query("year") year: Int
    ): Flow<ResourceV2<UtilityConsumption>>
}
