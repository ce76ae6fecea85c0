/*
 * Binds a PayablesItem into a bill card row: background, title-cased address, amount and utility
 * type come from its payables model, and the recurring, divider and giro views are shown or hidden
 * by its flags.
 */
package app.bills.adapter

import databinding.ItemPayablesV2Binding
import app.payment.model.PayablesItem
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.util.titleCase

class BillCardViewHolder(
    private val binding: ItemPayablesV2Binding,
    internal val onItemClick: (Int, Any?) -> Unit
    ) : BaseViewHolder(binding.root) {

    /**
     * Names PayablesItem as the type that bind casts its data to.
     */
    override val dataClass: Class<*> get() = PayablesItem::class.java

    override fun bind(data: Any) {
        val message = data as PayablesItem
        binding.container.setBackgroundResource(message.payables.backgroundRes)
        binding.textViewTitle.text = message.payables.address.titleCase()
        binding.textViewAmount.text = message.payables.amount
        binding.textViewSubtitle.text = message.payables.utilityType
        binding.textViewRecurringLabel.setVisible(message.payables.isRecurringEnabled)
        binding.divider.setVisible(message.payables.showDivider)
        binding.textViewGiroLabel.setVisible(message.payables.isGiroEnabled)
        // The tap passes the whole item along with its type, so the listener can tell which bill
        // was tapped.
        binding.container.setOnClick { onItemClick(message.type, message) }
    }
}
