/*
 * Narrows products to a category and then orders them. filterByCategory filters only when a
 * category is selected and it is not the top one, then always passes its result to sortByPriority.
 * sortByPriority splits products on positive priority and orders each group with the two extension
 * sorts. Those sorts compare their keys in sequence, and compareBy puts null keys before non-null
 * ones.
 */
package solsavex

import app.checkout.model.MarketplaceProductModel

class ProductFilterImpl : ProductFilter {
    // Products with a priority come first, ordered by priority; the others follow, ordered by name.
    override fun sortByPriority(source: List<MarketplaceProductModel>): List<MarketplaceProductModel> {
        // A null priority counts as 0, so only values above zero mark a product as prioritized;
        // priorities 2, null and 0 give one prioritized product.
        val productWithPriorityList = source.filter { (it.priority ?: 0) > 0 }
        // A mixed list is split in two; if no product has a priority, everything sorts by name,
        // and if all do, the whole list sorts by priority.
        val sortedList = if (productWithPriorityList.isNotEmpty() && productWithPriorityList.size < source.size) {
            val productWithoutPriorityList = source.filter { !((it.priority ?: 0) > 0) }
            productWithPriorityList.sortByFeaturedProduct() + productWithoutPriorityList.sortByName()
        } else if (productWithPriorityList.isEmpty()) source.sortByName() else source.sortByFeaturedProduct()
        return sortedList
    }

    override fun filterByCategory(
        source: List<MarketplaceProductModel>, id: String, isTopCategory: Boolean, isSelectedCategory: Boolean
    ): List<MarketplaceProductModel> {

        val filteredList = if (isSelectedCategory && !isTopCategory)
            // Category ids match ignoring case; a product with null categories is dropped.
            source.filter { it: MarketplaceProductModel -> it.categories?.any { it.categoryFilter.equals(id, true) } == true }
        else source

        return sortByPriority(filteredList)
    }

    fun List<MarketplaceProductModel>.sortByName(): List<MarketplaceProductModel> {
        return this.sortedWith(
            compareBy(LowercaseNameSortKey, LowercaseCodeSortKey)
        )
    }

    fun List<MarketplaceProductModel>.sortByFeaturedProduct(): List<MarketplaceProductModel> {
        return this.sortedWith(
            compareBy(PriorityKey, LowercaseNameSortKeyAlt, LowercaseCodeSortKeyAlt)
        )
    }
}
