/*
 * Observable list item that wraps one aircon device's status, with callbacks for the power toggle
 * and for device selection.
 */
package app.ui.items2

import android.view.View
import androidx.databinding.BaseObservable
import app.binding.ListItem
import fcu.model.FcuErrorStatus
import fcu.model.FcuHomeStatus
import sg.com.brilalor.spservices.R

class AirconControlItem(
        var device: FcuHomeStatus,
        val onToggle: (isOn: Boolean) -> Unit,
        val onDeviceSelected: (device: FcuHomeStatus) -> Unit
) : ListItem, BaseObservable() {
    /**
     * Writes the error status, null included, onto the device object and then calls notifyChange,
     * so every bound property on this item refreshes.
     */
    fun updateStatus(errorStatus: FcuErrorStatus?) {
        device.errorStatus = errorStatus
        notifyChange()
    }

    override fun getViewType() = R.layout.item_aircon_control

    override fun bindView(rootView: View) {
    }

    /** The case (1 to 5, in declaration order) that the card's layout takes for each error status's ordinal. */
    object SwitchMapHolder {
        @JvmField
        val errorStatusMap = IntArray(FcuErrorStatus.values().size) { it + 1 }
    }
}
