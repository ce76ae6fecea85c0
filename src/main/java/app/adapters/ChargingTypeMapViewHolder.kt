/*
 * Holds a row whose binding's secondary view is cast to ChargingTypeInfoMap, throwing
 * ClassCastException for any other view type.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiViewHolderBinding
import sg.com.brilalor.spservices.widget.ChargingTypeInfoMap

class ChargingTypeMapViewHolder(binding: MultiViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {
    val chargingTypeMap = binding.secondaryView as ChargingTypeInfoMap
}
