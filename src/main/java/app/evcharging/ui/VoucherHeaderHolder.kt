package app.evcharging.ui

import app.databinding.ClaimableHeaderBinding
import app.ev.model.FaqItem
import app.ui.items.BaseViewHolder

/**
 * The header over a group of rewards in the EV usage list (row kind 5): the group's title and
 * subtitle.
 */
class VoucherHeaderHolder(
    private val binding: ClaimableHeaderBinding
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<FaqItem> get() = FaqItem::class.java

    override fun bind(data: Any) {
        val header = (data as FaqItem).faq
        binding.titleView.text = header?.title
        binding.subTitleView.text = header?.subTitle
        header?.let { binding.titleView.setTextColor(binding.root.context.getColor(it.textColor)) }
    }
}
