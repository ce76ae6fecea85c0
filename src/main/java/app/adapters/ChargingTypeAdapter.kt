/*
 * Shows one row per connector. Each row holds a `ChargingTypeInfo` widget that shows the price,
 * the available and total slot counts, a tinted connector label and a connector icon.
 * `onCreateViewHolder` inflates the row, checks that the widget and a divider exist and wraps them
 * in a `ChargingTypeInfoViewHolder`. `onBindViewHolder` copies one `ConnectorInfoData` into the
 * widget's own binding. Callers edit `connectorInfos` and notify the adapter themselves.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.TypedViewBinding
import androidx.core.content.ContextCompat
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ConnectorInfoData
import sg.com.brilalor.spservices.widget.ChargingTypeInfo

class ChargingTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Not observed; changes appear only after the owner calls a notify method.
     */
    val connectorInfos = mutableListOf<ConnectorInfoData>()
    override fun getItemCount(): Int {
        return connectorInfos.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chargingHolder = holder as ChargingTypeInfoViewHolder
        val data = connectorInfos[position]
        // Inside `apply`, `binding` and `context` resolve to the `ChargingTypeInfo` widget's own
        // members.
        chargingHolder.chargingTypeInfo.apply {
            // `price` fills the `per_unit_charge` format. The total goes in as a string, so 6
            // becomes "6" in `total_divider`.
            binding.priceText.text = context.getString(R.string.per_unit_charge, data.price)
            binding.availableSlotText.text = "${data.availableSlot}"
            binding.totalSlotText.text = context.getString(R.string.total_divider, "${data.totalSlot}")
            binding.connectorView.text = data.connectorText
            // An empty state set makes this one colour apply in every view state.
            val colorStateList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(
                    ContextCompat.getColor(
                        binding.connectorView.context,
                        data.colorRes
                    )
                )
            )
            binding.connectorView.backgroundTintList = colorStateList
            binding.connectorIconView.setImageResource(data.connectorRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_connector, parent, false)
        // Tracks the ID being looked up, so the exception names the first view that is absent.
        var missingId = R.id.chargingType
        val chargingTypeInfo = ViewBindings.findChildViewById<ChargingTypeInfo>(view, R.id.chargingType)
        if (chargingTypeInfo != null) {
            missingId = R.id.divider1
            // The divider is looked up only to confirm it exists and to pass it into the binding;
            // nothing binds data to it.
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider1)
            if (divider != null) {
                // The root must be a `LinearLayout`, or the cast throws.
                val binding = TypedViewBinding(view as LinearLayout, chargingTypeInfo, divider)
                return ChargingTypeInfoViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
