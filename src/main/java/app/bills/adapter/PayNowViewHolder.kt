package app.bills.adapter

import databinding.ItemPayButtonV2Binding
import app.ui.items.BaseViewHolder
import app.payment.model.PayNowItem
import app.util.ViewUtils
import sg.com.brilalor.spservices.widget.SpButton

internal class PayNowViewHolder(
    private val binding: ItemPayButtonV2Binding,
    private val onItemClick: (type: Int, data: Any?) -> Unit
) : BaseViewHolder(binding.constraintLayout) {

    override val dataClass: Class<*> get() {
        return PayNowItem::class.java
    }

    override fun bind(data: Any) {
        data as PayNowItem
        // The secondary view must be an SpButton. Its click reports type 7 with no payload, and
        // PayNowItem supplies nothing bound here.
        ViewUtils.setOnClick(binding.secondaryView as SpButton) {
            onItemClick(7, null)
        }
    }

}
