package redeem

import app.binding.ListItem
import android.view.View
import sg.com.brilalor.spservices.R
import taltania.reward.TaltaniaRedeemStep

/**
 * A "how to redeem" row of a Taltania reward's details: one numbered step.
 */
data class RedeemStepItem(val step: TaltaniaRedeemStep) : ListItem {
    override fun getViewType(): Int = R.layout.item_voucher_redeem_step

    override fun bindView(view: View) = Unit
}
