package app.bills.adapter

import databinding.ItemPayTabLoginBinding
import app.ui.items.BaseViewHolder
import app.payment.model.LoginPlaceholderItem
import app.util.ViewUtils

internal class LoginPlaceholderViewHolder(
    private val binding: ItemPayTabLoginBinding,
    private val onItemClick: (type: Int, data: Any?) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> get() {
        return LoginPlaceholderItem::class.java
    }

    override fun bind(data: Any) {
        data as LoginPlaceholderItem
        // The placeholder action button reports click type 2 with no payload. The LoginPlaceholderItem
        // carries nothing used here.
        ViewUtils.setOnClick(binding.buttonPlaceholderAction) {
            onItemClick(2, null)
        }
    }
}
