package app.solsavex.flow

import app.event.ConsumableEvent
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel

/**
 * Loads the products with their category tabs and shows the products of the tab at [page]; when
 * none can be had the screen shows its "no products" layout.
 */
class ProductCategoriesFetch(
    private val viewModel: SolsaVexViewModel,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        categoryRepository.getProductCategories()
            .handleError { loading.value = ConsumableEvent() }
            .collect { model ->
                pagination = Pair(model.products, model.maxTagItem)
                tabs.value = model.categories
                updateItems(page)
            }
    }
}
