/*
 * Footer row holder that accepts any data and, on each bind, only makes its root view visible
 * again.
 */
package app.adapters

import app.databinding.LayoutEvItemFooterBinding
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setVisible

class EvFooterViewHolder(binding: LayoutEvItemFooterBinding) : BaseViewHolder(binding.root) {
    override val dataClass: Class<Any> = Any::class.java

    override fun bind(data: Any) {
        itemView.setVisible(true)
    }
}
