package app.solsavex.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel

/**
 * Run each time the marketplace screen starts: loads the products again for the page the user was
 * on. [completion] is the continuation of a caller that waits for it; none is passed today.
 */
class ScreenStartFetch(
    private val viewModel: SolsaVexViewModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshItems(viewModel.selectedPage)
        completion?.resumeWith(Result.success(Unit))
    }
}
