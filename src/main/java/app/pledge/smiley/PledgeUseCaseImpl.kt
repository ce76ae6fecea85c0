/*
 * Adapts PledgeRepository to PledgeUseCase. Reads pass straight through. Join and exit map each
 * repository result: errors are rewrapped with the same error, and successes call clearCache and
 * become Success(true).
 */
package app.pledge.smiley

import app.repository.PledgeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus
import sg.com.brilalor.spservices.model.pledge.PledgeEligibility
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PledgeUseCaseImpl(private val service: PledgeRepository) : PledgeUseCase {

    override fun observePledgeCycleStatus(
        premiseId: String,
        validate: Boolean
    ): Flow<ResourceV2<PledgeCycleStatus>> =
        service.getPledgeCycleStatus(
            premiseId,
            validate
        )

    override fun observePledgeEligibility(): Flow<ResourceV2<PledgeEligibility>> =
        service.getPledgeEligibility()

    override fun exitPledgeChallenge(): Flow<ResourceV2<Boolean>> = service.exitPledgeChallenge().map {
        when (it) {
            is ResourceV2.Error -> ResourceV2.Error(
                it.error
            )
            is ResourceV2.Success -> {
                // Runs once for each Success emitted, and only while the returned flow is
                // collected, so nothing is cleared if no one collects.
                service.clearCache()
                // The repository's own success payload is discarded, so callers learn only that
                // the call succeeded.
                ResourceV2.Success(true)
            }
        }
    }

    override fun joinPledgeChallenge(): Flow<ResourceV2<Boolean>> = service.joinPledgeChallenge().map {
        when (it) {
            is ResourceV2.Error -> ResourceV2.Error(
                it.error
            )
            is ResourceV2.Success -> {
                // Same handling as in exitPledgeChallenge.
                service.clearCache()
                ResourceV2.Success(true)
            }
        }
    }
}
