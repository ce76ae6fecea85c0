package app.bills.adapter

import databinding.ItemUnderstandingBillV2Binding
import app.payment.model.BillLinkItem
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick

class BillLinkViewHolder(
    private val binding: ItemUnderstandingBillV2Binding,
    private val onItemClick: (Int, Any?) -> Unit
    ) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> get() = BillLinkItem::class.java

    override fun bind(data: Any) {
        // The data is never read; the row only reports code 5 with no item, like
        // PaymentSettledViewHolder.
        (binding.checkBox as android.view.View).setOnClick { onItemClick(5, null) }
    }
}
