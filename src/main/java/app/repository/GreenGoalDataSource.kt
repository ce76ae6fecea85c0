package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import sg.com.brilalor.spservices.api.SustainabilityApi
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublicResponse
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

    fun invalidate() {
        greenGoalPublic = null
    }
}
