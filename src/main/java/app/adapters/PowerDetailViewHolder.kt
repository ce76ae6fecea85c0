/*
 * Keeps the binding's three text views, as availableCp, powerType and totalCp, for the connector
 * adapter to fill.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeTextBinding

/**
 * One connector chip of ChargingConnectorV2Adapter (item_ev_charging_connector_v2).
 */
class PowerDetailViewHolder(binding: ThreeTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val availableCp = binding.textFirst
    val powerType = binding.textSecond
    val totalCp = binding.textThird
}
