/*
 * Carries what a product detail view shows: images, title, tags, descriptions, benefits, apply
 * steps, terms and links. Only tags, info description, terms link and the replaceable link
 * callback may be null, and no field has a default.
 */
package app.checkout.model

import app.ui.items.ListItem

data class MarketplaceProductDetail(
    val productId: String,
    val productImageUrl: String,
    val partnerLogoUrl: String,
    val placeholderImageId: Int,
    val productTitle: String,
    val tags: List<ListItem>?,
    val productDescription: String,
    val productInfoUrl: String,
    val productInfoDescription: String?,
    val benefits: Benefits,
    val steps: ApplySteps,
    val termsCopy: String,
    val termUrl: String?,
    val productUrl: String,
    var productLinkCallback: ((String) -> Unit)?
) {
}
