/*
 * Lists the given premises with their addresses and ticks the one whose id matches
 * selectedPremise; tapping a row passes that premise to the listener. The array is fixed when the
 * adapter is built.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/**
 * The premise selector's list (PremiseFragment): one row per premise with its address, the chosen
 * one ticked; a tap reports the premise.
 */
class PremiseListAdapter(
    private val premises: Array<PremiseResponseModel>,
    private val selectedPremise: PremiseResponseModel,
    private val listener: OnPremiseClickListener
) : RecyclerView.Adapter<PremiseListAdapter.PremiseViewHolder>() {

    interface OnPremiseClickListener {
        fun onItemClick(premise: PremiseResponseModel?)
    }

    class PremiseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val address: TextView = ViewCompat.requireViewById(view, R.id.textViewPremiseAddress)
        val tick: ImageView = ViewCompat.requireViewById(view, R.id.imageViewPremiseSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiseViewHolder =
        PremiseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_premise_selection, parent, false))

    override fun getItemCount(): Int = premises.size

    override fun onBindViewHolder(holder: PremiseViewHolder, position: Int) {
        val premise = premises[position]
        val address = premise.addressDetails
        // Missing and blank parts are skipped and the rest are joined with spaces: block "A",
        // street "B", a blank unit and postal "C" give "A B C".
        holder.address.text = listOfNotNull(address?.block, address?.street, address?.unit, address?.postal)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        // Compared by id, so a different instance of the chosen premise is still ticked. INVISIBLE
        // keeps the tick's space, so unticked rows line up.
        holder.tick.visibility = if (premise.id == selectedPremise.id) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { listener.onItemClick(premise) }
    }
}
