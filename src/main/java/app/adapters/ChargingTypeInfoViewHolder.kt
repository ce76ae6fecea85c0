package app.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TypedViewBinding
import sg.com.brilalor.spservices.widget.ChargingTypeInfo

class ChargingTypeInfoViewHolder(binding: TypedViewBinding) : RecyclerView.ViewHolder(binding.rootView as LinearLayout) {
    /**
     * The cast throws if viewCta is not a ChargingTypeInfo.
     */
    val chargingTypeInfo = binding.viewCta as ChargingTypeInfo
}
