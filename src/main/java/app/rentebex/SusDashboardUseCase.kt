package app.rentebex

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublicResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Exposes the public green goals response for the sustainability dashboard.
 */
interface SusDashboardUseCase {
    /**
     * Observe green goals stream and return a displayable model through the flow.
     */
    fun observeRenteBexPublic(): Flow<ResourceV2<GreenGoalPublicResponse>>
}
