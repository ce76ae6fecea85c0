/*
 * Binds a reward item into a voucher view: the item's details go to the view, and a tap reports 2
 * with the item. The click is set again on each bind, so a recycled view always reports the item
 * currently shown.
 */
package app.rewards

import app.databinding.MultiViewHolderBinding
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import rewarditems.AdvocadoRewardItem
import sg.com.brilalor.spservices.uistate.greenup.TaltaniaVoucherView

class TaltaniaVoucherViewHolder(
    private val binding: MultiViewHolderBinding,
    private val onItemClick: (itemType: Int, item: Any) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> = AdvocadoRewardItem::class.java

    override fun bind(data: Any) {

        val voucher = data as AdvocadoRewardItem
        (binding.secondaryView as TaltaniaVoucherView).setDetails(voucher.details)
        (binding.secondaryView as TaltaniaVoucherView).setOnClick {
            onItemClick(
                2,
                voucher
            )
        }
    }
}
