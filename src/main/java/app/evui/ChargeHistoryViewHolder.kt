package app.evui

import app.databinding.ClaimableHeaderBinding
import app.ev.model.FooterItem
import app.ui.items.BaseViewHolder

/**
 * The charging record card of the EV usage list when the user has no charge yet (row kind 8): its
 * title and description are the layout's own texts.
 */
class ChargeHistoryViewHolder(
    private val binding: ClaimableHeaderBinding
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<FooterItem> get() = FooterItem::class.java

    override fun bind(data: Any) = Unit
}
