/*
 * View holder for claimed vouchers. The binding's root and secondary views are both cast to
 * TaltaniaVoucherView, and bind passes the CardItem's item to setClaimedExpiredDetails on the
 * secondary view.
 */
package app.rewards

import app.databinding.MultiViewHolderBinding
import app.ui.items.BaseViewHolder
import rewards.model.CardItem
import sg.com.brilalor.spservices.uistate.greenup.TaltaniaVoucherView

class ClaimedVoucherViewHolder(
    val binding: MultiViewHolderBinding
) : BaseViewHolder(binding.root as TaltaniaVoucherView) {
    override val dataClass get() = CardItem::class.java as Class<CardItem>

    override fun bind(data: Any) {
        data as CardItem

        // The secondary view must be an TaltaniaVoucherView as well.
        val voucherView = binding.secondaryView as TaltaniaVoucherView
        voucherView.setClaimedExpiredDetails(data.item)
    }
}
