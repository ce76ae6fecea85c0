/*
 * Only TriItemDisplay entries are drawn, and a tap only reports a position, so the caller must
 * update selectedPosition and rebind the rows to move the selection.
 */
package app.payment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import sg.com.brilalor.spservices.R

/**
 * Rows of three texts (title, subtitle, and a right-hand title such as an amount). When
 * [selectable], a row that is enabled shows whether it is the [selectedPosition] and a tap on it
 * calls [onCardItemSelected] with its position; disabled rows are dimmed and take no taps.
 */
class TriItemSelectionAdapter(
    private val selectable: Boolean = true,
    private val onCardItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<TriItemSelectionAdapter.ViewHolder>() {

    /**
     * Typed as Any, but onBindViewHolder returns early for anything not a TriItemDisplay, so a
     * recycled holder keeps its previous row's content.
     */
    val items: MutableList<Any> = mutableListOf()

    /** The same rows as [items]. */
    val dataSet: MutableList<Any> get() = items

    /**
     * Starts at 0, so the first row shows as selected until the caller sets another.
     */
    var selectedPosition: Int = 0

    data class TriItemDisplay(
        val title: String,
        val subtitle: String,
        val rightTitle: String,
        @ColorRes val rightTitleColor: Int? = null,
        val enabled: Boolean = true
    )

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.textViewTitle)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.textViewSubtitle)!!
        val rightTitle: TextView = view.findViewById<TextView>(R.id.textViewRightTitle)!!
        /**
         * Read once at creation, so a row with no rightTitleColor can restore the layout's colour
         * after the holder was tinted.
         */
        val defaultRightTitleColors = rightTitle.textColors
        val selection: ImageView = view.findViewById<ImageView>(R.id.imageViewSelection)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tri_selection, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position] as? TriItemDisplay ?: return
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        holder.rightTitle.text = item.rightTitle
        // Both branches set a colour on every bind, so a recycled row never keeps an earlier
        // item's tint.
        item.rightTitleColor?.let { holder.rightTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, it)) }
            ?: holder.rightTitle.setTextColor(holder.defaultRightTitleColors)
        holder.itemView.alpha = if (item.enabled) 1f else 0.4f
        holder.selection.visibility = if (selectable && item.enabled) View.VISIBLE else View.GONE
        holder.selection.isSelected = position == selectedPosition
        // The position is read at tap time, not bind time, and a null listener clears one left by
        // an earlier enabled item.
        holder.itemView.setOnClickListener(
            if (selectable && item.enabled) View.OnClickListener { onCardItemSelected(holder.bindingAdapterPosition) } else null
        )
    }
}
