/*
 * Lists shared premises, one row each, showing the short address and a tick on the premise whose
 * ID equals `selectedPremiseId`. Tapping a row goes through a `ClickListener` built on the holder
 * and `onPremiseClick`. The holder's `premise` field is refreshed on every bind. `hideSelection`
 * and `selectedPremiseId` are plain fields, so changes show only after the owner notifies the
 * adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.TypedViewBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.widget.SpTextView

class SharedPremiseAdapter(
    val onPremiseClick: (SharedPremiseModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val premises = mutableListOf<SharedPremiseModel>()

    /**
     * When true, `onBindViewHolder` never touches the icon, so a recycled row keeps whatever image
     * it last had.
     */
    var hideSelection = false

    /**
     * Compared by equality with each `premiseId`. If several premises share the ID, each of them
     * is ticked.
     */
    var selectedPremiseId = ""

    override fun getItemCount() = premises.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SharedPremiseViewHolder
        val premise = premises[position]

        // For example, with selected "P1" and rows "P1" and "P2", the first row gets the tick and
        // the second gets resource 0, which clears its image.
        val isSelected = premises[position].premiseId == selectedPremiseId

        viewHolder.addressView.text = premise.shortAddress
        // Both content descriptions are formatted with the adapter position, counted from zero.
        viewHolder.addressView?.contentDescription = viewHolder.itemView.context.getString(R.string.txt_shared_utility_address_description, position)
        viewHolder.iconView?.contentDescription = viewHolder.itemView.context.getString(R.string.txt_shared_utility_icon_description, position)

        // Reassigned on each bind so the holder always refers to the premise it currently shows.
        viewHolder.premise = premise

        // While the selection is hidden the icon is left as it is
        if (!hideSelection) {
            viewHolder.iconView.setImageResource(
                if (isSelected) R.drawable.ic_tick_filled_24_px else 0
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shared_utility, parent, false)
        // Tracks the ID being looked up, so the exception names the first missing view.
        var missingId = R.id.imageViewIcon
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewIcon)
        if (iconView != null) {
            missingId = R.id.textViewAddress
            val addressView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewAddress)
            if (addressView != null) {
                // The root must be a `LinearLayout`. The holder reads the icon and address back
                // through `tertiaryView` and `secondaryView`.
                val binding = TypedViewBinding(view as LinearLayout, iconView, addressView)
                return SharedPremiseViewHolder(binding, onPremiseClick)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class SharedPremiseViewHolder(binding: TypedViewBinding, clickListener: (SharedPremiseModel) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }

        /**
         * Unset until the first bind; any read before then throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var premise: SharedPremiseModel

        val iconView: ImageView = binding.tertiaryView as ImageView
        val addressView: TextView = binding.secondaryView as SpTextView

        init {
            // Installed once per holder and given the holder itself, not a fixed premise.
            itemView.setOnClickListener(ClickListener(clickListener, this))
        }
    }
}
