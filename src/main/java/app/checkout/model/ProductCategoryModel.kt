/*
 * Groups products, categories and a tag item limit, all defaulting to empty or zero.
 */
package app.checkout.model

data class ProductCategoryModel(
    val products: List<MarketplaceProductModel> = emptyList(),
    val maxTagItem: Int = 0,
    val categories: List<GmpCategoryModel> = emptyList()
)
