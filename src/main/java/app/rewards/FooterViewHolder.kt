/*
 * Footer holder whose bind only casts the data to DividerItem and sets nothing on the logo or
 * title views.
 */
package app.rewards

import app.databinding.ThumbnailBinding
import app.ui.items.BaseViewHolder
import rewards.model.DividerItem

class FooterViewHolder(
    binding: ThumbnailBinding
) : BaseViewHolder(binding.root) {
    override val dataClass: Class<DividerItem> get() = DividerItem::class.java as Class<DividerItem>
    override fun bind(data: Any) {
        data as DividerItem
    }
}
