/*
 * Turns each entry of items into one item_checkout_card row and reports taps through
 * onItemClicked. Rows are told apart by their content, not by view type: a CardItem with a model
 * fills the icon, masked number and radio from that card, and every other entry is drawn as the
 * add-card row with its radio hidden. Each bind sets a fresh click listener, so a recycled row
 * never reports its former card.
 */
package checkoutcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CardItem
import app.ev.model.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The list of CheckoutCardsLayout: saved cards (CardItem) and the add-card row (ToggleItem). A tap
 * reports the row's position and the card's token; the add-card row reports an empty token.
 */
class AddCardResultFlow(private val onItemClicked: (Int, String) -> Unit) :
    RecyclerView.Adapter<AddCardResultFlow.RowHolder>() {

    /** Setting it does not notify; the caller calls notifyDataSetChanged. */
    var items: List<ListItem> = emptyList()

    /**
     * The three views are looked up once per holder; requireViewById throws at creation if the
     * layout lacks one of these ids.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById<ImageView>(R.id.imageViewIcon)
        val label: SpTextView = view.requireViewById<SpTextView>(R.id.textViewLabel)
        val selected: ImageView = view.requireViewById<ImageView>(R.id.imageViewSelected)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * Every view type inflates the same layout, and the bind step resets both looks, including the
     * radio's visibility, so a recycled row of either kind is redrawn correctly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_card, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val card = (items[position] as? CardItem)?.model
        if (card != null) {
            holder.icon.setImageResource(card.iconRes)
            holder.label.text = card.maskedNumber
            holder.selected.visibility = View.VISIBLE
            holder.selected.setImageResource(if (card.isSelected) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked)
        } else {
            holder.icon.setImageResource(R.drawable.ic_guideline_creditcard)
            holder.label.setText(R.string.add_card)
            holder.selected.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, so it follows
            // later moves of the row.
            onItemClicked(holder.bindingAdapterPosition, card?.token.orEmpty())
        }
    }
}
