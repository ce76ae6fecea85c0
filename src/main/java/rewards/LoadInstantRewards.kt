package rewards

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.RewardsViewModelV2

/**
 * The work of RewardsFragment.getInstantRewards, run on the view model's main scope: loads the
 * rewards screen again (instant rewards, merchant categories and the voucher count). [completion]
 * is the continuation of a caller that waits for it; none is passed today.
 */
class LoadInstantRewards(
    private val viewModel: RewardsViewModelV2,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadDeals()
        completion?.resumeWith(Result.success(Unit))
    }
}
