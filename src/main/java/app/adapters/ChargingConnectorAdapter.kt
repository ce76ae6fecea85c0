/*
 * Shows a list of charging connectors, one row each, with a tinted connector label, an available
 * count and a formatted total. Callers fill `connectorInfos` and then notify the adapter;
 * `ChargingPointViewHolder` does this on every bind. `onCreateViewHolder` inflates the row layout,
 * checks that its three text views exist and wraps them in a `PowerSummaryViewHolder`.
 * `onBindViewHolder` then writes one list entry into that holder.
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

class ChargingConnectorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, and the adapter never notifies itself, so whoever edits this list must
     * call a notify method afterwards or the rows go stale.
     */
    val connectorInfos = mutableListOf<ConnectorInfoData>()

    override fun getItemCount(): Int {
        return connectorInfos.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because `onCreateViewHolder` returns a `PowerSummaryViewHolder` for every
        // view type.
        val holder = holder as PowerSummaryViewHolder
        val item = connectorInfos[position]
        holder.powerType.text = item.connectorText
        // A single empty state set matches every view state, so the colour from `colorRes` tints
        // the label whether it is pressed, disabled or neither.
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

        // The total is passed as a string argument, so `totalSlot` 4 fills the `total_divider`
        // format with "4".
        holder.totalCp.text = holder.itemView.context.getString(
            R.string.total_divider, "${item.totalSlot}"
        )
        holder.availableCp.text = "${item.availableSlot}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_charging_connector, parent, false)
        // Holds the ID being looked up at each step, so that if a lookup returns null the
        // exception names the first missing view.
        var missingId = R.id.textViewAvailableCp
        val availableCp = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewAvailableCp)
        if (availableCp != null) {
            missingId = R.id.textViewPowerType
            val powerType = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewPowerType)
            if (powerType != null) {
                missingId = R.id.textViewTotalCp
                val totalCp = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTotalCp)
                if (totalCp != null) {
                    // The layout root must be a `ConstraintLayout`; any other root throws
                    // `ClassCastException` here.
                    val binding = ThreeTextBinding(view as ConstraintLayout, availableCp, powerType, totalCp, 0)
                    return PowerSummaryViewHolder(binding)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
