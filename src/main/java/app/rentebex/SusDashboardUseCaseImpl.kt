/*
 * Passes the repository's green goal response stream through unchanged in shape, re-wrapping a
 * Success only when it carries data. A Success with null data becomes an Error with a default
 * ResourceError, and an upstream Error keeps its own error.
 */
package app.rentebex

import app.repository.GreenGoalDataSource
import app.usage.StringUsageFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublicResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Each repository emission maps one to one, so collectors see exactly as many items as the
 * repository flow emits.
 */
class SusDashboardUseCaseImpl(
        private val repository: GreenGoalDataSource,
        private val userProvider: UserProvider,
        formatter: StringUsageFormatter
) : SusDashboardUseCase {

    /**
     * Observe green goals stream and return a displayable model through the flow.
     */
    override fun observeRenteBexPublic(): Flow<ResourceV2<GreenGoalPublicResponse>> =
            repository.getGreenGoalPublic().map { resource ->
                when (resource) {
                    is ResourceV2.Success -> resource.data?.let { response ->
                        ResourceV2.Success(response)
                    } ?: ResourceV2.Error(ResourceError())
                    is ResourceV2.Error -> ResourceV2.Error(resource.error)
                }
            }
}
