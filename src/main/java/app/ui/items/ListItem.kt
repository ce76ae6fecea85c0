package app.ui.items

import android.view.View
import app.checkout.model.MarketplaceProductTag
import sg.com.brilalor.spservices.R
import app.binding.ListItem as BindingListItem

/**
 * A marketplace product tag shown as a badge in the product card's tag list; a null [tag] keeps
 * the badge's place empty.
 */
class ListItem(@JvmField val tag: MarketplaceProductTag?) : BindingListItem {

    override fun getViewType(): Int = R.layout.item_green_marketplace_tag

    override fun bindView(view: View) = Unit
}
