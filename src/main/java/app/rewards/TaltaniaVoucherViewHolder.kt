package app.rewards

import app.databinding.TaltaniaVoucherBinding
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import rewards.model.Voucher
import sg.com.brilalor.spservices.uistate.greenup.TaltaniaVoucherView

class TaltaniaVoucherViewHolder(
    private val binding: TaltaniaVoucherBinding,
    private val onItemClick: (itemType: Int, item: Any) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> = Voucher::class.java

    override fun bind(data: Any) {

        val voucher = data as Voucher
        (binding.secondaryView as TaltaniaVoucherView).setDetails(voucher.details)
        (binding.secondaryView as TaltaniaVoucherView).setOnClick {
            // Code 2 goes to the shared callback together with the Voucher that was tapped.
            onItemClick(
                2,
                voucher
            )
        }
    }
}
