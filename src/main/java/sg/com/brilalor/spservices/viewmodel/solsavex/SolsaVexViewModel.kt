/*
 * Produces the product card list for a marketplace screen. refreshItems picks a category-aware or
 * plain data fetch, depending on hasActiveFilter. updateItems then turns the products stored in
 * pagination into click-enabled cards for the selected tab. Each card's product is padded by
 * padItems to a uniform tag count, and a tap records an analytics event before publishing the
 * product through itemClick.
 */
package sg.com.brilalor.spservices.viewmodel.solsavex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.model.GmpCategoryModel
import app.checkout.model.MarketplaceProductModel
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.solsavex.flow.ProductCategoriesFetch
import app.solsavex.flow.ProductDataFetch
import solsavex.ProductFilter
import solsavex.ProductListSource
import app.viewmodel.coroutines.ViewModelDependencies
import app.ui.items.CardItemViewModel
import app.ui.items.GreenProductListItem
import app.ui.items.ListItem
import app.analytics.DateProvider
import app.analytics.StringResolver
import app.repository.PlacementRepository
import app.repository.UserAccessHelper
import segmentation.SegmentationRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class SolsaVexViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val featureToggleManager: FeatureToggleManager,
    val placementProvider: PlacementRepository,
    val categoryRepository: ProductListSource,
    private val stringProvider: StringResolver,
    val userProvider: UserProvider,
    val userAccessHelper: UserAccessHelper,
    val pricingFilter: ProductFilter,
    private val dateProvider: DateProvider,
    private val segmentationRepository: SegmentationRepository
) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Pair of the product list and the tag count that every card is padded to. Null means no
     * products and no padding.
     */
    internal var pagination: Pair<List<MarketplaceProductModel>, Int>? = null
    internal var hasFilter = false
    internal var selectedPage = 0

    val categories = MutableLiveData<List<GreenProductListItem>>()
    val categoriesLive: LiveData<List<GreenProductListItem>> = categories

    val items = MutableLiveData<List<CardItemViewModel>>()
    val itemsLive: LiveData<List<CardItemViewModel>> = items

    val placement = MutableLiveData<Placement>()
    val placementLive: LiveData<Placement> = placement

    val itemClick = MutableLiveData<ContentEvent<MarketplaceProductModel>>()
    val itemClickLive: LiveData<ContentEvent<MarketplaceProductModel>> = itemClick

    val tabs = MutableLiveData<List<GmpCategoryModel>>()
    val tabsLive: LiveData<List<GmpCategoryModel>> = tabs

    val loading = MutableLiveData<ConsumableEvent>()
    val loadingLive: LiveData<ConsumableEvent> = loading

    val error = MutableLiveData<ConsumableEvent>()
    val errorLive: LiveData<ConsumableEvent> = error

    /**
     * In filter mode the fetch receives the page so that it can target a category tab; otherwise
     * the plain product fetch is used without a page.
     */
    internal fun refreshItems(page: Int) {
        if (hasActiveFilter()) {
            onMain(block = ProductCategoriesFetch(this, page))
        } else {
            onMain(block = ProductDataFetch(this))
        }
    }

    /**
     * Filter mode is on when isGmpCategoriesEnabled() returns true or hasFilter is set.
     */
    internal fun hasActiveFilter() = featureToggleManager.isGmpCategoriesEnabled() || hasFilter

    /**
     * Returns a new model whose tag list is at least maxItems long. For example, one tag with
     * maxItems 3 gives [tag, empty, empty], and null tags give maxItems empty entries. Longer
     * lists are kept whole, not trimmed.
     */
    internal fun padItems(
        item: MarketplaceProductModel,
        maxItems: Int
    ): MarketplaceProductModel {
        val tags = item.tags?.toMutableList() ?: run {
            MutableList(maxItems) { ListItem(null) }
        }

        (tags.size until maxItems).forEach { _ ->
            tags.add(ListItem(null))
        }

        // Clone list items.
        val paddedTags = tags.map {
            // Builds a fresh ListItem per tag, so the returned model holds its own item objects
            // rather than those from the source model.
            ListItem(it.tag)
        }

        return MarketplaceProductModel(
            item.productId,
            item.imageUrl,
            item.productName,
            item.partnerName,
            paddedTags,
            item.maxItemTag,
            item.placeholderImageId,
            item.priority,
            item.categories
        )
    }

    /**
     * Records the page so that it stays available after the call, then rebuilds the cards from the
     * stored products.
     */
    internal fun updateItems(page: Int) {
        selectedPage = page

        val products = pagination?.first ?: emptyList()
        val filtered = when {
            products.isEmpty() -> {
                emptyList()
            }
            // Without filter mode all products are shown, sorted by priority.
            !hasActiveFilter() -> {
                pricingFilter.sortByPriority(products)
            }
            else -> {
                // The category comes from the tab at the page index, falling back to an empty
                // string when tabs are missing or the index is out of range. page == 0 flags the
                // first tab, and the last argument is true here because this branch is reached
                // only when hasActiveFilter() is true.
                val category = tabs.value?.getOrNull(page)?.categoryFilter ?: ""
                pricingFilter.filterByCategory(
                    products, category, page == 0, hasActiveFilter()
                )
            }
        }

        // The padding target is pagination's second value, or 0, in which case existing tags are
        // kept and null tags become an empty list.
        items.value = filtered.mapIndexed { index, item ->
            val paddedItem = padItems(item, pagination?.second ?: 0)
            // The content description uses a 1-based position, so index 0 is formatted with 1. The
            // click handler tracks and emits the original product, not the padded copy.
            CardItemViewModel(paddedItem, stringProvider.getStringFormatted(R.string.cd_column_number, index + 1)) {
                trackItemClick(
                    "Green Marketplace", item.productId, item.productName
                )
                itemClick.value = ContentEvent(item)
            }
        }
    }

    private fun trackItemClick(category: String, productId: String?, productName: String?) {
        // The label joins id and name with " - ". String.format renders a null id or name as the
        // text "null".
        trackClickEvent(category, String.format("%s - %s", productId, productName))
    }
}
