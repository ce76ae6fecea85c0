/*
 * Binds a ToggleItem to a tappable card whose label depends on the item's enabled flag, and
 * forwards each tap, with the item, to the shared click callback as code 3.
 */
package app.evcharging.ui

import app.databinding.TypedViewBinding
import app.ev.model.ToggleItem
import app.ui.items.BaseViewHolder
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class VoucherHolder(
    private val binding: TypedViewBinding,
    private val onItemClick: (Int, Any?) -> Unit
) : BaseViewHolder(binding.getCardRoot()) {

    override val dataClass: Class<ToggleItem> get() = ToggleItem::class.java

    override fun bind(data: Any) {
        val listItem = data as ToggleItem
        (binding.viewBanner as SpTextView).text = if (listItem.isEnabled)
            binding.getCardRoot().context.getString(R.string.view_all_rewards_ev)
        else
            binding.getCardRoot().context.getString(R.string.view_available_rewards_only)

        ViewUtils.setOnClick(
            binding.getCardRoot()
        ) {
            // The click is set again on every bind, so a recycled card's handler sends the item it
            // now shows, not one from an earlier bind.
            onItemClick(3, listItem)
        }

    }
}
