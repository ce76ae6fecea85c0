package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalAuthResponse
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublicResponse
import sg.com.brilalor.spservices.api.response.greengoal.SusDistrictResponse
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Green Goals (sustainability dashboard). The public goals need no sign-in, so they go through the
 * public endpoint.
 */
class SustainabilityApi(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val featureToggleManager: FeatureToggleManager,
    val errorConverter: ErrorConverter
) {
    private val sustainabilityApiService: SustainabilityApiService =
        muleSoftRetrofitBuilder.buildPublicEndpoint().create(SustainabilityApiService::class.java)
    private val authSustainabilityApiService: SustainabilityApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(SustainabilityApiService::class.java)

    fun getGreenGoalPublic(): Flow<ResourceV2<GreenGoalPublicResponse>> =
        sustainabilityApiService.getGreenGoalPublic()

    fun getGreenGoalAuth(): Flow<ResourceV2<GreenGoalAuthResponse>> =
        authSustainabilityApiService.getGreenGoalAuth()

    fun getDistricts(): Flow<ResourceV2<SusDistrictResponse>> =
        authSustainabilityApiService.getDistricts()

    fun getConsumption(area: String, utility: String, year: Int): Flow<ResourceV2<UtilityConsumption>> =
        authSustainabilityApiService.getConsumption(area, utility, year)
}
