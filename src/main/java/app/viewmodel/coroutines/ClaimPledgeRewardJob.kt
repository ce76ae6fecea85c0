/*
 * Suspending job that claims the pledge reward through the view model and publishes each non-null
 * half of the returned pair as an event.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.PledgeUtilitiesViewModel

class ClaimPledgeRewardJob(val viewModel: PledgeUtilitiesViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val (giftPair, claimedPair) = viewModel.claimReward("A-PLEDGE-UTILITIES", "ACTIVITY")

        // A null half leaves its event unchanged.
        giftPair?.let {
            viewModel.giftEvent.value = it
        }

        claimedPair?.let {
            viewModel.giftClaimedEvent.value = it
        }
    }
}
