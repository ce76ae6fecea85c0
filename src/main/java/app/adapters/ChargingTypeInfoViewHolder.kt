package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TypedViewBinding
import sg.com.brilalor.spservices.widget.ChargingTypeInfo

class ChargingTypeInfoViewHolder(binding: TypedViewBinding) : RecyclerView.ViewHolder(binding.linearLayout) {
    /**
     * The cast throws if tertiaryView is not a ChargingTypeInfo.
     */
    val chargingTypeInfo = binding.tertiaryView as ChargingTypeInfo
}
