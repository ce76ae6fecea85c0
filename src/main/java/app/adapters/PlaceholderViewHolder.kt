/*
 * A holder bound to a thumbnail layout that accepts data of any type. Bind ignores the data and
 * only makes the view visible. A click runs the optional callback and does nothing when it is
 * null.
 */
package app.adapters

import app.databinding.ThumbnailBinding
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

class PlaceholderViewHolder(binding: ThumbnailBinding,
                            onClick: (() -> Unit)?) : BaseViewHolder(binding.root) {

    init {
        itemView.setOnClick { onClick?.invoke() }
    }

    override val dataClass = Any::class.java

    override fun bind(data: Any) {
        itemView.setVisible(true)
    }

}
