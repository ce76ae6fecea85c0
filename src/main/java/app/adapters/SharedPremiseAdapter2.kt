/*
 * Shows a selectable list of shared premises. Each row shows the short address, an inactive-status
 * label and, unless icons are hidden, a tick on the premise whose id equals selectedPremiseId.
 * updatePremises replaces the whole list and redraws every row. Row taps pass the premise bound to
 * that row to onPremiseClick through the view holder.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PremiseSelectorItemBinding
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel

class SharedPremiseAdapter2(
    val onPremiseClick: ((SharedPremiseModel) -> Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val premises = mutableListOf<SharedPremiseModel>()
    /**
     * Setting this alone redraws nothing; the tick moves only on the next bind, such as after
     * updatePremises.
     */
    var selectedPremiseId = ""
    var iconsHidden: Boolean = false
    var itemIdPrefix: String = ""

    @SuppressLint("NotifyDataSetChanged")
    fun updatePremises(premises: List<SharedPremiseModel>, iconsHidden: Boolean, itemIdPrefix: String) {
        this.iconsHidden = iconsHidden
        this.itemIdPrefix = itemIdPrefix
        with(this.premises) {
            clear()
            addAll(premises)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = premises.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SharedPremiseViewHolder(
            PremiseSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onPremiseClick
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SharedPremiseViewHolder).run {
            val premise = premises[position]
            val selected = premises[position].premiseId == selectedPremiseId
            val iconsHidden = iconsHidden
            // Gives each row its own content description, for example prefix "premise" at position
            // 3 gives "premise-3".
            val itemIdSuffix = "$itemIdPrefix-$position"
            binding.textViewAddressStatusLabel.setVisible(!premise.active)
            binding.textViewAddress.text = premise.shortAddress
            this.premise = premise
            binding.textViewAddress.contentDescription = itemIdSuffix
            // When icons are hidden the icon view is left as it is, so a recycled row keeps the
            // icon state from its earlier bind.
            if (!iconsHidden) {
                binding.imageViewIcon.setImageResource(if (selected) R.drawable.ic_tick_filled_24_px else 0)
                binding.imageViewIcon.setVisible(selected)
            }
        }
    }

    class SharedPremiseViewHolder(
        val binding: PremiseSelectorItemBinding,
        clickListener: (SharedPremiseModel) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.rootView) {
        var premise: SharedPremiseModel? = null

        init {
            // The premise is read at tap time, so the listener reports the item bound most
            // recently; a tap before any bind does nothing.
            itemView.setOnClickListener { premise?.let(clickListener) }
        }

        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

}
