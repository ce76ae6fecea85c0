package app.evui

import android.view.View
import app.binding.ListItem
import app.ev.model.ReceiptLineItem
import sg.com.brilalor.spservices.R

/** One line of an EV charging receipt (label and amount) in the receipt's list. */
class ChargingReceiptLineItem(@JvmField val item: ReceiptLineItem?) : ListItem {

    override fun getViewType(): Int = R.layout.item_charging_receipt_line_item

    /** The row's views are set by its binding (variable 50 is this item). */
    override fun bindView(view: View) = Unit
}
