/*
 * Holder that shows a FAQ item's title and subtitle in a header binding; a null faq leaves the
 * title empty.
 */
package app.evcharging.ui

import app.ui.items.BaseViewHolder
import app.databinding.ClaimableHeaderBinding
import app.ev.model.FaqItem
import app.binding.bindText

/**
 * Shows a FAQ item's title and its subtitle.
 */
class TitleSubtitleViewHolder(
    val binding: ClaimableHeaderBinding
) : BaseViewHolder(binding.root) {
    override val dataClass = FaqItem::class.java

    override fun bind(item: Any) {
        val item = item as FaqItem
        binding.titleView.text = item.faq?.title
        // The subtitle goes through bindText, while the title is set directly.
        binding.subTitleView.bindText(item.faq?.subTitle)
    }
}
