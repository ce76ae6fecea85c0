package app.ui.items2

import android.view.View
import bindings.ListItem
import sg.com.brilalor.spservices.R

/**
 * onAdd defaults to null, so the item may carry no action.
 */
class AirconControlAddItem(val onAdd: (() -> Unit)? = null) : ListItem {
    override fun getLayout() = R.layout.item_aircon_control_add

    override fun bind(rootView: View) {

    }
}
