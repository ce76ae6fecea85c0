/*
 * Fills a payment-settled row from the item's uiModel (image, title and body) and shows the
 * bill-insight link only when showBillInsight is set; tapping that link reports code 5 with no
 * item attached.
 */
package app.bills.adapter

import databinding.ItemPaymentSettledV2Binding
import app.payment.model.PaymentSettledItem
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

class PaymentSettledViewHolder(
    private val binding: ItemPaymentSettledV2Binding,
    private val onItemClick: (Int, Any?) -> Unit
    ) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> get() = PaymentSettledItem::class.java

    override fun bind(data: Any) {
        // The cast throws ClassCastException if anything other than a PaymentSettledItem is passed
        // in.
        val message = data as PaymentSettledItem

        binding.imageView.setImageResource(message.uiModel.drawableId)
        binding.textViewTitle.text = message.uiModel.title
        binding.textViewSubtitle.text = message.uiModel.body

        binding.textViewUnderstandYourBill.setVisible(message.uiModel.showBillInsight)
        binding.textViewUnderstandYourBill.setOnClick { onItemClick(5, null) }
    }
}
