package app.evui

import android.view.View
import app.binding.ListItem
import app.ev.model.EvChargeHistory
import sg.com.brilalor.spservices.R

/**
 * A row of an EV charging history list (EvChargeHistoryFragment, the subscription details): a
 * month header (model.year) or one charge, which [onClick] opens. On the last row of a page with
 * more to load, [selected] is set and [onDismiss] loads the next page.
 */
class ChargeHistoryItem(
    @JvmField val model: EvChargeHistory,
    @JvmField val onClick: (Any?) -> Unit
) : ListItem {

    @JvmField
    var selected: Boolean = false

    @JvmField
    var onDismiss: (() -> Unit)? = null

    override fun getViewType(): Int = R.layout.item_ev_charge_history

    /** The row's views are set by its binding (variable 50 is this item). */
    override fun bindView(view: View) = Unit
}
