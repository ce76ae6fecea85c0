package app.ui.items

import android.view.View
import app.binding.ListItem
import app.checkout.model.MarketplaceProductModel
import sg.com.brilalor.spservices.R

/**
 * A product card in the Green Marketplace catalogue: [product] is what the card shows,
 * [contentDescription] what a screen reader says for it, and [onClick] runs when it is tapped.
 */
class CardItemViewModel(
    @JvmField val product: MarketplaceProductModel,
    @JvmField val contentDescription: String?,
    @JvmField val onClick: () -> Unit
) : ListItem {

    override fun getViewType(): Int = R.layout.item_green_marketplace_product

    override fun bindView(view: View) = Unit
}
