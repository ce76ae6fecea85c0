/*
 * Header holder that sets the title text from the ClaimableHeaderItem's header. It colours the
 * title by resolving the header's textColor resource against the item view's context, and sets the
 * subtitle through BindingAdapters.bindText.
 */
package app.rewards

import androidx.core.content.ContextCompat
import app.databinding.ClaimableHeaderBinding
import app.binding.BindingAdapters
import app.ui.items.BaseViewHolder
import rewards.model.ClaimableHeaderItem

class TitleViewHolder(
    val binding: ClaimableHeaderBinding
) : BaseViewHolder(binding.root) {
    override val dataClass: Class<ClaimableHeaderItem> get() = ClaimableHeaderItem::class.java as Class<ClaimableHeaderItem>

    override fun bind(data: Any) {
        data as ClaimableHeaderItem

        binding.titleView.text = data.header.title
        binding.titleView.setTextColor(ContextCompat.getColor(itemView.context, data.header.textColor))
        BindingAdapters.bindText(binding.subTitleView, data.header.subTitle)
    }
}
