package app.evcharging.ui

import app.ui.items.BaseViewHolder
import app.databinding.ClaimableHeaderBinding
import app.ev.model.FaqItem
import app.binding.bindText

/**
 * Shows a FAQ item's type as title and its item text as subtitle.
 */
class TitleSubtitleViewHolder(
    val binding: ClaimableHeaderBinding
) : BaseViewHolder(binding.root) {
    override val dataClass = FaqItem::class.java

    /**
     * Any item that is not a FaqItem throws a ClassCastException.
     */
    override fun bind(item: Any) {
        val item = item as FaqItem
        binding.titleView.text = item.faq.type
        binding.subTitleView.bindText(item.faq.item)
    }
}
