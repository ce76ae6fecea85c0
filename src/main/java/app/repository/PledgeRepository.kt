/*
 * Declares pledge challenge operations as flows of resource results: cycle status for a dashboard
 * with an optional forced refresh, eligibility, joining, and exiting. It also declares a cache
 * reset.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus
import sg.com.brilalor.spservices.model.pledge.PledgeEligibility
import sg.com.brilalor.spservices.model.pledge.PledgeExitMessage
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface PledgeRepository {
    fun clearCache()
    fun getPledgeCycleStatus(
        dashboardId: String,
        forceRefresh: Boolean
    ): Flow<ResourceV2<PledgeCycleStatus>>

    fun getPledgeEligibility(): Flow<ResourceV2<PledgeEligibility>>
    fun exitPledgeChallenge(): Flow<ResourceV2<PledgeExitMessage>>
    fun joinPledgeChallenge(): Flow<ResourceV2<PledgeEligibility>>
}
