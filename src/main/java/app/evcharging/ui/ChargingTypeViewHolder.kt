/*
 * Row holder that listens to its charging type filter widget and passes the type from each
 * selection or deselection to the actions given at construction. The widget must report a non-null
 * type, since a null type throws here.
 */
package app.evcharging.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiViewHolderBinding
import sg.com.brilalor.spservices.widget.ChargingTypeInfoFilter

class ChargingTypeViewHolder(
    binding: MultiViewHolderBinding,
    val onSelected: (type: String) -> Unit,
    val onUnselected: (type: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root),
    ChargingTypeInfoFilter.Listener {

    val chargingTypeFilter = binding.secondaryView as ChargingTypeInfoFilter

    override fun isSelected(type: String?) {
        onSelected.invoke(type!!)
    }

    override fun isUnselected(selectedtype: String?) {
        onUnselected.invoke(selectedtype!!)
    }
}
