/*
 * Declares the pledge operations, each returning a Flow of ResourceV2 results: cycle status for
 * one premise, eligibility, and joining or exiting the challenge.
 */
package app.pledge.smiley

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus
import sg.com.brilalor.spservices.model.pledge.PledgeEligibility
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface PledgeUseCase {
    /**
     * PledgeUseCaseImpl forwards premiseId and validate unchanged to the repository.
     */
    fun observePledgeCycleStatus(
        premiseId: String,
        validate: Boolean
    ): Flow<ResourceV2<PledgeCycleStatus>>
    fun observePledgeEligibility(): Flow<ResourceV2<PledgeEligibility>>
    fun exitPledgeChallenge(): Flow<ResourceV2<Boolean>>
    fun joinPledgeChallenge(): Flow<ResourceV2<Boolean>>
}
