/*
 * Shows a SpacerItem as a text row. The item's value is used as a string resource ID, so it must
 * name a real string. Tapping the dotted line reports the item's own type and the item.
 */
package app.rewards

import android.view.View
import app.databinding.ShapeLayoutBinding
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import rewards.model.SpacerItem
import sg.com.brilalor.spservices.widget.SpTextView

class ReasonItemViewHolder(
    val binding: ShapeLayoutBinding,
    val onItemClick: (itemType: Int, item: Any) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> = SpacerItem::class.java

    override fun bind(data: Any) {
        val reason = data as SpacerItem
        (binding.topLeftShapeView as SpTextView).text = itemView.context.getString(reason.value)

        (binding.dottedLineView as View).setOnClick {
            onItemClick(reason.type, reason)
        }

    }

}
