/*
 * A click callback that reports a payables item to its holder's onItemClick as type 6.
 */
package app.bills.adapter

import app.payment.model.PayablesItem

internal class PayablesClickHandler(
    private val holder: BillCardViewHolder,
    private val item: PayablesItem
) : () -> Unit {

    override fun invoke() {
        holder.onItemClick.invoke(6, item.payables)
    }

}
