/*
 * Holder for a placeholder row that shows a description with one tappable link. A tap on the link
 * goes through ItemClickListener to the onItemClick callback given at construction, with the bound
 * item.
 */
package app.evcharging.ui

import app.ui.items.BaseViewHolder
import app.databinding.ClaimableHeaderBinding
import app.ev.model.PlaceholderItem
import app.util.SpanUtils
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.R

class DescriptionViewHolder(
    val binding: ClaimableHeaderBinding,
    val onItemClick: (Int, Any?) -> Unit
) : BaseViewHolder(binding.root) {
    override val dataClass = PlaceholderItem::class.java

    override fun bind(item: Any) {
        val item = item as PlaceholderItem

        val context = binding.root.context
        // The link text is looked up in the description string and styled with the given colour,
        // and the span's click reports this row's item.
        context?.let {
            SpanUtils.applyLinkSpans(
                it, it.getString(R.string.ev_how_does_it_work_description),
                listOf(Pair<String, SpanUtils.ClickableLinkSpan?>(it.getString(R.string.ev_usage_guest_login_link), ItemClickListener(this, item))),
                R.color.chart_mint, binding.subTitleView)
        }
    }
}
