/*
 * Holds the views of one charging point card and gives each card its own connector adapter. The
 * holder keeps the adapter's click listeners, and the click actions later read them back through
 * it, so a null listener simply makes the click do nothing.
 */
package app.evcharging.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapters.ChargingConnectorV2Adapter
import app.databinding.StatusCardBinding
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.widget.NpaLinearLayoutManager
import sg.com.brilalor.spservices.widget.SpTextView

class ChargingPointViewHolder(
    val binding: StatusCardBinding,
    val onPointClick: ((ChargingPointLocationData) -> Unit)?,
    val onPromoClick: ((String) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    val addressName = binding.titleText as SpTextView
    val description = binding.secondaryView as SpTextView
    val connectorAdapter = ChargingConnectorV2Adapter()
    val promoTag = binding.messageText

    /**
     * The nested list is set up once per holder, so binding only swaps connector data and calls
     * notifyDataSetChanged instead of creating adapters.
     */
    init {
        val recyclerView = binding.imageView as RecyclerView

        recyclerView.also {
            it.layoutManager = NpaLinearLayoutManager(itemView.context)
            it.adapter = connectorAdapter
        }
    }
}
