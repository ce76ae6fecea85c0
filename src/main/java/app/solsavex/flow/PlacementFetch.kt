package app.solsavex.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel

/**
 * Loads the promotions shown above the marketplace's products (placement "gmp_landing"). A failed
 * load shows none. [completion] is the continuation of a caller that waits for it; none is passed
 * today.
 */
class PlacementFetch(
    private val viewModel: SolsaVexViewModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            placementProvider.getPlacement(PlacementType.GREEN_MARKETPLACE)
                .handleError { }
                .collect { placement.value = it }
        }
        completion?.resumeWith(Result.success(Unit))
    }
}
