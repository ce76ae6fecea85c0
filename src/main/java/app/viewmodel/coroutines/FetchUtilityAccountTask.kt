package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.EGiroLandingViewModel

/**
 * The block that EGiroLandingObserver hands to onIO when a signed-in user has no utility account
 * loaded yet: it loads the account, whose update then runs the landing's checks again.
 */
class FetchUtilityAccountTask(
    private val viewModel: EGiroLandingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.utilitiesProvider.fetchUtilityAccount()
    }
}
