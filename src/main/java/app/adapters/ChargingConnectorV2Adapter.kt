/*
 * Shows a list of charging connectors, one row each, with a tinted connector label, an available
 * count and a formatted total, using the `_v2` row layout. Unlike `ChargingConnectorAdapter`, it
 * also colours the available count by whether any slot is free. `onCreateViewHolder` checks that
 * the three text views exist and wraps them in a `PowerDetailViewHolder`. Callers edit
 * `connectorInfos` directly and then notify the adapter.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ThreeTextBinding
import androidx.core.content.ContextCompat
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ConnectorInfoData
import sg.com.brilalor.spservices.widget.SpTextView

class ChargingConnectorV2Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable. Changes are not shown until the owner calls a notify method.
     */
    val connectorInfos = mutableListOf<ConnectorInfoData>()

    override fun getItemCount(): Int {
        return connectorInfos.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because `onCreateViewHolder` returns a `PowerDetailViewHolder` for every
        // view type.
        val holder = holder as PowerDetailViewHolder
        val item = connectorInfos[position]
        holder.powerType.text = item.connectorText
        // With only an empty state set, this colour applies in every view state.
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(
                ContextCompat.getColor(
                    holder.powerType.context,
                    item.colorRes
                )
            )
        )
        holder.powerType.backgroundTintList = colorStateList

        holder.totalCp.text = holder.itemView.context.getString(
            R.string.total_divider, "${item.totalSlot}"
        )
        holder.availableCp.text = "${item.availableSlot}"
        // Both branches set a colour, so a recycled row never keeps the previous item's colour.
        // For example, `availableSlot` 3 gives gunmetal, while 0 or a negative value gives
        // grey300.
        holder.availableCp.setTextColor(
            ContextCompat.getColor(
                holder.availableCp.context,
                if (item.availableSlot > 0) R.color.gunmetal else R.color.grey300
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_charging_connector_v2, parent, false)
        // Updated before each lookup, so the exception names whichever view is missing first.
        var missingId = R.id.textViewAvailableCp
        val availableCp = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewAvailableCp)
        if (availableCp != null) {
            missingId = R.id.textViewPowerType
            val powerType = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewPowerType)
            if (powerType != null) {
                missingId = R.id.textViewTotalCp
                val totalCp = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTotalCp)
                if (totalCp != null) {
                    // The root must be a `ConstraintLayout`, or the cast throws.
                    val binding = ThreeTextBinding(view as ConstraintLayout, availableCp, powerType, totalCp, 1)
                    return PowerDetailViewHolder(binding)
                }
            }
        }
        // Reached only if a lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
