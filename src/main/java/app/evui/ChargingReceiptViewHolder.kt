package app.evui

import app.databinding.EvWhitelistedBinding
import app.ev.model.ChargingPointItem
import app.ui.items.BaseViewHolder

/**
 * The whitelisted-plan banner at the top of the EV usage list (row kind 0): the banner shows the
 * plan of the row's [ReceiptAction], whose click action opens the plan's sign-up.
 */
class ChargingReceiptViewHolder(
    private val binding: EvWhitelistedBinding,
    private val onItemClick: (Int, Any?) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<ChargingPointItem> get() = ChargingPointItem::class.java

    override fun bind(data: Any) {
        binding.setEvState((data as ChargingPointItem).chargingPoint)
        binding.executePendingBindings()
    }
}
