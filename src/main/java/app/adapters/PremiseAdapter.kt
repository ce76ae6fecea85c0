/*
 * Lists premises by address and marks the one whose id equals selectedPremiseId with a tick. Each
 * row's address text gets "identifierPrefix-position" as its content description. A tap hands the
 * bound premise to the click callback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PremiseSelectorItemBinding
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

class PremiseAdapter(private val onPremiseClicked: (PremiseResponseModel) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    val premises = mutableListOf<PremiseResponseModel>()
    /**
     * An empty id marks no row, unless a premise's id is itself empty.
     */
    var selectedPremiseId: String = ""
    var identifierPrefix: String = ""

    override fun getItemCount(): Int {
       return premises.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PremiseViewHolder).apply {
            val isSelected = premises[position].id == selectedPremiseId
            // For example, the prefix "premise" at position 2 gives "premise-2".
            val identifier = "$identifierPrefix-$position"
            // Joins block and street, each followed by a space, and skips null or empty parts. For
            // example, block "12" and street "Main St" give "12 Main St " with a trailing space.
            val stringBuilder = StringBuilder()
            premises[position].addressDetails?.block?.also {
                if(it.isNotEmpty()) {
                    stringBuilder.append(it)
                    stringBuilder.append(" ")
                }
            }
            premises[position].addressDetails?.street?.also {
                if(it.isNotEmpty()) {
                    stringBuilder.append(it)
                    stringBuilder.append(" ")
                }
            }
            val address = stringBuilder.toString()
            itemBinding.textViewAddress.text = address
            premise = premises[position]
            itemBinding.textViewAddress.contentDescription = identifier
            // Resource 0 clears the image on unselected rows, so a recycled row does not keep an
            // old tick.
            itemBinding.imageViewIcon.setImageResource(if (isSelected) R.drawable.ic_tick_filled_24_px else 0)
            ViewUtils.setVisible(itemBinding.imageViewIcon, isSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PremiseViewHolder(PremiseSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener = onPremiseClicked)
    }

    class PremiseViewHolder(
        val itemBinding: PremiseSelectorItemBinding,
        clickListener: (PremiseResponseModel) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Stays null until the first bind, and taps are ignored while it is null.
         */
        var premise: PremiseResponseModel? = null

        init {
            itemView.setOnClickListener { premise?.let(clickListener) }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
