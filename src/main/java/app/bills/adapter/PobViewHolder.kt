/*
 * Shows a PobItem's model subtitle and, when its container is tapped, reports the item's type with
 * a null item.
 */
package app.bills.adapter

import databinding.ItemPobV2Binding
import app.payment.model.PobItem
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick

class PobViewHolder(
    private val binding: ItemPobV2Binding,
    private val onItemClick: (Int, Any?) -> Unit
    ) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> get() = PobItem::class.java

    override fun bind(data: Any) {
        val message = data as PobItem
        binding.textView.text = message.model.subTitle
        binding.container.setOnClick { onItemClick(message.type, null) }
    }
}
