/*
 * List entry pairing a PayNow cart model with a selection callback. bindView does nothing, and the
 * layout resource ID serves as the view type.
 */
package app.ui.items

import android.view.View
import app.payment.model.PayNowCartItem
import app.binding.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CartAccountModel

class CartPayNowItem(
    @JvmField val model: PayNowCartItem,
    @JvmField val onSelected: ((CartAccountModel) -> Unit)
) : ListItem {

    override fun bindView(rootView: View) = Unit

    override fun getViewType(): Int
        = R.layout.item_cart_paynow
}
