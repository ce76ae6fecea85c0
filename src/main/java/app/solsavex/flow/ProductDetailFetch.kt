package app.solsavex.flow

import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexDetailViewModel

/**
 * Loads the details of the product [productId] into [SolsaVexDetailViewModel.detail]; a failed
 * load shows the general error.
 */
class ProductDetailFetch(
    private val viewModel: SolsaVexDetailViewModel,
    private val productId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        productListSource.getProductDetails(productId)
            .handleError()
            .collect { detail ->
                pageTitle = detail.productTitle
                mutableDetail.value = detail
            }
    }
}
