/*
 * Summarises one product for a listing, where every field may be null except the placeholder
 * drawable. The drawable defaults to the product placeholder, and the tag limit and priority
 * default to zero.
 */
package app.checkout.model

import app.ui.items.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.magnolia.GmpCategoryResponse

data class MarketplaceProductModel(
    val productId: String? = null,
    val imageUrl: String? = null,
    val productName: String? = null,
    val partnerName: String? = null,
    val tags: List<ListItem>? = null,
    val maxItemTag: Int? = 0,
    val placeholderImageId: Int = R.drawable.bg_product_placeholder,
    val priority: Int? = 0,
    val categories: List<GmpCategoryResponse>? = null
)
