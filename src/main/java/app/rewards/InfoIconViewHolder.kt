/*
 * A holder whose bind only wires a click on its image, which reports 3 together with the image
 * view itself, not the bound item.
 */
package app.rewards

import app.databinding.ThumbnailBinding
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import rewards.model.LoadingItem

class InfoIconViewHolder(
    val binding: ThumbnailBinding,
    private val onItemClick: (itemType: Int, item: Any) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> = LoadingItem::class.java

    override fun bind(data: Any) {

        binding.imageView.setOnClick {
            onItemClick(3, binding.imageView)
        }

    }

}
