package app.mapper

import app.checkout.model.MarketplaceProductModel
import app.checkout.model.MarketplaceProductTag
import app.ui.items.ListItem
import sg.com.brilalor.spservices.api.response.magnolia.GmpProductResponse
import sg.com.brilalor.spservices.api.response.magnolia.GmpTagResponse

/**
 * Turns the content service's Green Marketplace answers into the cards' models. Asset links are
 * paths on the content host, [baseUrl].
 */
class SolsaVexMapper(val baseUrl: String) {

    /**
     * The products, and the largest number of tags any of them has (every card is padded to it so
     * that the cards line up).
     */
    fun mapProductList(results: List<GmpProductResponse>): Pair<List<MarketplaceProductModel>, Int> {
        val products = results.map { product ->
            MarketplaceProductModel(
                productId = product.productId,
                imageUrl = product.thumbnailImage?.link?.let { "$baseUrl$it" }.orEmpty(),
                productName = product.name,
                partnerName = product.partner?.name,
                tags = mapTags(product.productId ?: "", product.tags),
                maxItemTag = product.tags?.size ?: 0,
                priority = product.priority,
                categories = product.categories
            )
        }
        return Pair(products, products.maxOfOrNull { it.maxItemTag ?: 0 } ?: 0)
    }

    fun mapTags(productId: String, tags: List<GmpTagResponse>?): List<ListItem> =
        tags.orEmpty().map { tag ->
            ListItem(
                MarketplaceProductTag(
                    productId = productId,
                    priority = tag.priority ?: 0,
                    icon = tag.icon?.link?.let { "$baseUrl$it" },
                    backgroundColor = tag.fills,
                    description = tag.title ?: tag.name,
                    textColor = null
                )
            )
        }

    /** The content service's text, as the screens show it (empty when absent). */
    fun mapDescription(description: String?): String = description.orEmpty()
}
