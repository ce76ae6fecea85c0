package app.ui.items

import android.view.View
import app.binding.ListItem
import app.checkout.model.Step
import sg.com.brilalor.spservices.R

/**
 * One "how to apply" step of a Green Marketplace product, shown as a numbered row.
 */
class CardInfoState(@JvmField val step: Step?) : ListItem {

    override fun getViewType(): Int = R.layout.item_green_marketplace_step

    override fun bindView(view: View) = Unit
}
