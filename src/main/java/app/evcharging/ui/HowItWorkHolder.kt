package app.evcharging.ui

import app.databinding.ClaimableHeaderBinding
import app.ev.model.FooterItem2
import app.ui.items.BaseViewHolder
import app.util.ViewUtils

class HowItWorkHolder(
    private val binding: ClaimableHeaderBinding,
    private val onItemClick: (Int, Any?) -> Unit
) : BaseViewHolder(binding.rootLayout) {

    override val dataClass: Class<FooterItem2> get() = FooterItem2::class.java

    override fun bind(data: Any) {
        val listItem = data as FooterItem2

        ViewUtils.setOnClick(
            binding.titleView
        ) {
            // Tapping the title reports code 2 with a null payload. The bound FooterItem2 is not
            // forwarded.
            onItemClick(2, null)
        }

    }
}
