package app.solsavex.flow

import app.analytics.ScreenRoutes
import app.model.Label
import app.ui.items.GreenProductListItem
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel

/**
 * Loads the products for the home screen's Green Marketplace card into [SolsaVexViewModel.categories],
 * featured products first. A failed or empty load leaves the list empty, and the card then shows
 * its "unavailable" state. Tapping a product opens the marketplace.
 */
suspend fun HomeMarketplaceFetch(viewModel: SolsaVexViewModel) = with(viewModel) {
    categoryRepository.getProductList()
        .handleError { categories.value = emptyList() }
        .collect { (products, _) ->
            categories.value = pricingFilter.sortByPriority(products).map { product ->
                GreenProductListItem(0, product, product.productName) {
                    trackClickEvent("Home - Green Marketplace", "%s - %s".format(product.productId, product.productName))
                    navigate(Label(ScreenRoutes.GREEN_MARKETPLACE_ACTIVITY))
                }
            }
        }
}
