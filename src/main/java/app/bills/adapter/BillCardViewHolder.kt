package app.bills.adapter

import app.databinding.EvLandingHeaderBinding
import app.payment.model.PayablesItem
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.util.titleCase

class BillCardViewHolder(
    private val binding: EvLandingHeaderBinding,
    internal val onItemClick: (Int, Any?) -> Unit
    ) : BaseViewHolder(binding.root) {

    /**
     * Pairs this holder with PayablesItem rows; bind expects that type.
     */
    override val dataClass: Class<*> get() = PayablesItem::class.java

    override fun bind(data: Any) {
        // The cast throws ClassCastException if a row of any other type reaches this holder.
        val message = data as PayablesItem
        binding.container.setBackgroundResource(message.payables.backgroundRes)
        binding.textViewTitle.text = message.payables.title.titleCase()
        binding.textViewAmount.text = message.payables.amount
        binding.textViewSubtitle.text = message.payables.subtitle
        binding.textViewRecurringLabel.setVisible(message.payables.recurring)
        binding.divider.setVisible(message.payables.divider)
        binding.textViewGiroLabel.setVisible(message.payables.giro)
        // Reports the payable's typeValue together with the whole item, so the callback can read
        // its fields.
        binding.container.setOnClick { onItemClick(message.payables.typeValue, message) }
    }
}
