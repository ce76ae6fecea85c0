/*
 * Holds the payables header row; bind only casts the data to PayablesHeaderItem, so the layout
 * shows unchanged and any other type throws.
 */
package app.bills.adapter

import databinding.ItemPayablesHeaderV2Binding
import app.ui.items.BaseViewHolder
import app.payment.model.PayablesHeaderItem

internal class PayablesHeaderViewHolder(binding: ItemPayablesHeaderV2Binding) :
    BaseViewHolder(binding.constraintLayout) {

    override val dataClass: Class<*> get() {
        return PayablesHeaderItem::class.java
    }

    override fun bind(data: Any) {
        data as PayablesHeaderItem
    }

}
