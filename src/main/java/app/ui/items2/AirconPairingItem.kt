/*
 * List item for one aircon found during pairing. It holds the device's name, address and selection
 * state, plus optional retry, cancel and confirm callbacks.
 */
package app.ui.items2

import android.view.View
import app.binding.ListItem
import sg.com.brilalor.spservices.R

/**
 * onConfirm takes the address first and then the name, the reverse of the constructor order.
 */
class AirconPairingItem(
        val name: String = "",
        val address: String = "",
        val selected: Boolean = false,
        val onRetry: (() -> Unit)? = null,
        val onCancel: (() -> Unit)? = null,
        val onConfirm: ((address: String, name: String) -> Unit)? = null
) : ListItem {
    override fun getViewType() = R.layout.item_aircon_pairing

    override fun bindView(rootView: View) {

    }
}
