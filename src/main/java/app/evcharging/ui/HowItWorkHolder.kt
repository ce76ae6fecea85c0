package app.evcharging.ui

import app.databinding.ClaimableHeaderBinding
import app.ev.model.HowItWorksItem
import app.ui.items.BaseViewHolder
import app.util.ViewUtils

class HowItWorkHolder(
    private val binding: ClaimableHeaderBinding,
    private val onItemClick: (Int, Any?) -> Unit
) : BaseViewHolder(binding.rootLayout) {

    override val dataClass: Class<HowItWorksItem> get() = HowItWorksItem::class.java

    override fun bind(data: Any) {
        val listItem = data as HowItWorksItem

        ViewUtils.setOnClick(
            binding.titleView
        ) {
            // Tapping the title reports code 2 with a null payload. The bound HowItWorksItem is not
            // forwarded.
            onItemClick(2, null)
        }

    }
}
