/*
 * Binds a history header row by passing the item's header data to the layout's checkBox field,
 * which must be a PayTabHistoryHeader or the cast throws.
 */
package app.bills.adapter

import databinding.ItemHistoryHeaderBinding
import app.ui.items.BaseViewHolder
import app.payment.model.HistoryHeaderItem
import sg.com.brilalor.spservices.widget.payment.PayTabHistoryHeader

internal class HistoryHeaderViewHolder(
    private val itemLayout: ItemHistoryHeaderBinding,
) : BaseViewHolder(itemLayout.root) {

    override val dataClass: Class<*> get() {
        return HistoryHeaderItem::class.java
    }

    override fun bind(data: Any) {
        data as HistoryHeaderItem
        (itemLayout.checkBox as PayTabHistoryHeader).setData(data.header)
    }
}
