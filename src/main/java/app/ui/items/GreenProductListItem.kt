package app.ui.items

import android.view.View
import app.binding.ListItem
import app.checkout.model.MarketplaceProductModel
import sg.com.brilalor.spservices.R

/**
 * A Green Marketplace product card in the home screen's sideways list: [product] is what the card
 * shows, [label] its content description, [onClick] runs when it is tapped, and [width] is the
 * card's width in pixels (0 keeps the layout's width).
 */
class GreenProductListItem(
    @JvmField val width: Int,
    @JvmField val product: MarketplaceProductModel,
    @JvmField val label: String?,
    @JvmField val onClick: (() -> Unit)?
) : ListItem {

    override fun getViewType(): Int = R.layout.item_green_marketplace_home

    override fun bindView(view: View) {
        if (width > 0) {
            view.layoutParams = view.layoutParams?.apply { width = this@GreenProductListItem.width }
        }
    }
}
