package redeem

import app.binding.ListItem
import android.view.View
import sg.com.brilalor.spservices.R
import taltania.reward.TaltaniaRedeemStep

/**
 * A "where to redeem" row of a Taltania reward's details: an outlet's name (stepLabel) and address
 * (stepDescription).
 */
data class ActionViewModel(val step: TaltaniaRedeemStep) : ListItem {
    override fun getViewType(): Int = R.layout.item_taltania_outlets

    override fun bindView(view: View) = Unit
}
