package app.solsavex.flow

import app.event.ConsumableEvent
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel

/**
 * Loads the whole product list (no category tabs) and shows it; when none can be had the screen
 * shows its "no products" layout.
 */
class ProductDataFetch(
    private val viewModel: SolsaVexViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        categoryRepository.getProductList()
            .handleError { loading.value = ConsumableEvent() }
            .collect { data ->
                pagination = data
                updateItems(0)
            }
    }
}
