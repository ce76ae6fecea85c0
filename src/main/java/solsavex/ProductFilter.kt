/*
 * Declares ordering of products by priority and narrowing of a product list by category id, with
 * two flags deciding whether the category filter applies.
 */
package solsavex

import app.checkout.model.MarketplaceProductModel

interface ProductFilter {
    fun sortByPriority(source: List<MarketplaceProductModel>): List<MarketplaceProductModel>
    fun filterByCategory(
        source: List<MarketplaceProductModel>, id: String, isTopCategory: Boolean, isSelectedCategory: Boolean
    ): List<MarketplaceProductModel>
}
