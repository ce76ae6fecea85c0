/*
 * Wraps a checkout credit card model and its selection callback as a list row that always uses the
 * credit card selection layout.
 */
package app.bills.adapter

import android.view.View
import app.binding.ListItem
import app.payment.model.CheckoutCreditCardModel
import sg.com.brilalor.spservices.R

class CheckoutCreditCardItem(
    val model: CheckoutCreditCardModel,
    val listener: (CheckoutCreditCardModel) -> Unit
) : ListItem {

    override fun bindView(rootView: View) {
    }

    override fun getViewType(): Int {
        return R.layout.item_checkout_credit_card_selection
    }
}
