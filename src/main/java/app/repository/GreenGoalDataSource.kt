package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import sg.com.brilalor.spservices.api.SustainabilityApi
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalAuthResponse
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublicResponse
import sg.com.brilalor.spservices.api.response.greengoal.SusDistrictResponse
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Green Goals data. The public goals are kept once loaded; invalidate() drops them so the next
 * read asks the server again (the detail screen's pull to refresh).
 */
class GreenGoalDataSource(
    private val sustainabilityApi: SustainabilityApi,
    private val coroutineContext: CoroutineContext
) {
    private var greenGoalPublic: ResourceV2.Success<GreenGoalPublicResponse>? = null

    fun getGreenGoalPublic(): Flow<ResourceV2<GreenGoalPublicResponse>> =
        greenGoalPublic?.let { flowOf(it) }
            ?: sustainabilityApi.getGreenGoalPublic()
                .onEach { if (it is ResourceV2.Success) greenGoalPublic = it }
                .flowOn(coroutineContext.io)

    fun getGreenGoalAuth(): Flow<ResourceV2<GreenGoalAuthResponse>> =
        sustainabilityApi.getGreenGoalAuth().flowOn(coroutineContext.io)

    fun getDistricts(): Flow<ResourceV2<SusDistrictResponse>> =
        sustainabilityApi.getDistricts().flowOn(coroutineContext.io)

    /** A district's electricity usage by month of [year]. */
    fun getYearlyConsumption(districtId: String, year: Int): Flow<ResourceV2<UtilityConsumption>> =
        sustainabilityApi.getConsumption(districtId, "elec", year).flowOn(coroutineContext.io)

    /** A district's water usage by month of [year]. */
    fun getMonthlyConsumption(districtId: String, year: Int): Flow<ResourceV2<UtilityConsumption>> =
        sustainabilityApi.getConsumption(districtId, "water", year).flowOn(coroutineContext.io)

    /** The electricity usage of [area] ("SG": all of Singapore) by month of [year]. */
    fun getHourlyConsumption(area: String, year: Int): Flow<ResourceV2<UtilityConsumption>> =
        sustainabilityApi.getConsumption(area, "elec", year).flowOn(coroutineContext.io)

    /** The water usage of [area] ("SG": all of Singapore) by month of [year]. */
    fun getDailyConsumption(area: String, year: Int): Flow<ResourceV2<UtilityConsumption>> =
        sustainabilityApi.getConsumption(area, "water", year).flowOn(coroutineContext.io)

    fun invalidate() {
        greenGoalPublic = null
    }
}
