/*
 * List item for the add-aircon row. It holds an optional add callback and binds nothing itself.
 */
package app.ui.items2

import android.view.View
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class AirconControlAddItem(val onAdd: (() -> Unit)? = null) : ListItem {
    override fun getViewType() = R.layout.item_aircon_control_add

    override fun bindView(rootView: View) {

    }
}
