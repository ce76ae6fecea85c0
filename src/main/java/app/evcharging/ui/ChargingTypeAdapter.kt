/*
 * Adapter for a list of charging type filter rows, each showing a type, a price or price range, an
 * icon, a colour and a checked state. Each row's filter widget reports taps to its
 * ChargingTypeViewHolder. The holder then calls a selected or unselected action, and that action
 * informs the adapter's listener and updates the matching item's selected flag in itemList.
 */
package app.evcharging.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiViewHolderBinding
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ConnectorInfoData
import sg.com.brilalor.spservices.model.ev.FilterChargingTypeData
import sg.com.brilalor.spservices.widget.ChargingTypeInfoFilter
import sg.com.brilalor.spservices.widget.SpTextView

class ChargingTypeAdapter(
    val listener: ChargingTypeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The selected flags here are changed by the click actions, so the checked state survives
     * rebinding.
     */
    var itemList = ArrayList<FilterChargingTypeData>()
    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder.apply {
            val data = itemList[position]
            // onCreateViewHolder returns only ChargingTypeViewHolder, so this cast holds.
            val holder = holder as ChargingTypeViewHolder
            holder.chargingTypeFilter
                .apply {
                    visibility = View.VISIBLE
                    // Equal minimum and maximum tariffs show one price; otherwise a range is
                    // shown, for example 0.5 and 0.7 give "0.5 - 0.7".
                    val price = if (data.minTariffPrice == data.maxTariffPrice) {
                        data.minTariffPrice.toString()
                    } else {
                        "${data.minTariffPrice} - ${data.maxTariffPrice}"
                    }
                    val element = data.type

                    selectedType = element
                    // The holder becomes the widget's listener, so the widget's taps reach the
                    // holder's selected and unselected actions.
                    listener = holder
                    (binding.subtitleText as SpTextView).text = element
                    binding.titleText.text = context.getString(R.string.charging_title, price)
                    setChecked(data.selected)
                    // Any type whose name contains "AC" gets the first icon; every other type gets
                    // the second.
                    setIcon(if (data.type.contains("AC")) R.drawable.ic_type_2_btn_inactive else R.drawable.ic_combo_2_inactive)
                    ConnectorInfoData.getColorRes(data.type, data.kwh).let { setColor(it) }
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_charging_filter, parent, false)
        val chargingType: ChargingTypeInfoFilter? = ViewBindings.findChildViewById(view, R.id.chargingType)
        // The row cannot be built without this child, so its absence stops inflation with the
        // child's resource name.
        if (chargingType == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.chargingType)
            )
        }
        return MultiViewHolderBinding(view as ConstraintLayout, chargingType)
            .let {
                // Both actions keep a reference to this adapter, so they reach its current
                // listener and itemList when called.
                ChargingTypeViewHolder(it,
                    onSelected = ChargingTypeSelectedAction(this),
                    onUnselected = ChargingTypeUnselectedAction(this))
            }
    }

    /**
     * Implemented by the screen that owns the filter; the actions call it before updating
     * itemList.
     */
    interface ChargingTypeListener {
        fun isSelected(type: String)
        fun isUnselected(selectedType: String)
    }
}
