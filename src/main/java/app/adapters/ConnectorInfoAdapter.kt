/*
 * Binds each ConnectorInfoData in connectors into an inflated ChargingTypeInfoMap row showing the
 * connector label tinted from its color resource, the available slot count, a formatted total-slot
 * string and a formatted price. Callers change connectors directly, and the adapter never calls a
 * notify method itself, so whoever changes the list must notify the adapter.
 */
package app.adapters
import androidx.core.content.ContextCompat

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiViewHolderBinding
import java.util.Objects
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ConnectorInfoData
import sg.com.brilalor.spservices.widget.ChargingTypeInfoMap
import sg.com.brilalor.spservices.widget.SpTextView

class ConnectorInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Bound rows index straight into this list by adapter position, so it has to match what the
     * adapter was last told about.
     */
    val connectors = ArrayList<ConnectorInfoData>()
    override fun getItemCount(): Int = connectors.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChargingTypeMapViewHolder).run {
            val connector = connectors[position]
            // The tint list has one empty state set, which matches every view state, so the single
            // color shows whether the view is pressed, disabled or neither.
            chargingTypeMap.run {
                (binding.connectorView as SpTextView).setText(connector.connectorText)
                (binding.connectorView as SpTextView).backgroundTintList =
                    ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(ContextCompat.getColor((binding.connectorView as SpTextView).context, connector.colorRes))
                    )
                binding.availableSlotText.text = connector.availableSlot.toString()
                (binding.totalSlotText as SpTextView).text =
                    context.getString(R.string.total_slots, connector.totalSlot.toString())
                (binding.priceText as SpTextView).text = context.getString(R.string.amount, connector.price)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_connector_map, parent, false)
        Objects.requireNonNull(view, "rootView")
        // The layout root must be a ChargingTypeInfoMap or this cast throws ClassCastException;
        // the same view is then passed as both binding arguments.
        val map = view as ChargingTypeInfoMap
        return ChargingTypeMapViewHolder(MultiViewHolderBinding(map, map))
    }
}
