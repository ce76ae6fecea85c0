/*
 * Supplies the shared RecyclerView plumbing for card pickers: it inflates and checks the row
 * layout, wraps it in a binding, and builds holders that report clicks by position. Subclasses
 * supply only onBindViewHolder. They read cards and call getIconResource to choose the trailing
 * icon. Then they pass label, icon and visibility choices into CreditCardViewHolder.bind. The
 * cards list is the only data the adapter and its subclasses share.
 */
package app.creditcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemManageCreditCardSelectionBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.getCardIcon
import sg.com.brilalor.spservices.model.payment.getMaskedCardNumber
import sg.com.brilalor.spservices.widget.SpTextView

abstract class CreditCardSelectionAdapter(
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<CreditCardSelectionAdapter.CreditCardViewHolder>() {

    /**
     * Callers fill this list directly. getItemCount reads its size, so any change needs a matching
     * RecyclerView notify call before the list is shown.
     */
    val cards: MutableList<CreditCard> = ArrayList()

    fun getIconResource(position: Int, selectedCard: CreditCard?): Int {
        return when {
            // The selected card shows a tick only when it has a number. A selected placeholder
            // falls through to the chevron below.
            cards[position] == selectedCard && cards[position].obfuscatedCardNumber.isNotEmpty() -> R.drawable.ic_tick_filled_24_px
            // Any other real card returns 0, meaning no icon resource. bind passes that straight
            // to setImageResource.
            cards[position].obfuscatedCardNumber.isEmpty() -> R.drawable.ic_chevron_right_16_px
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Each view is looked up by id rather than through a generated inflate helper. A layout change
     * that drops an id fails here, not later during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        val layout = R.layout.item_manage_credit_card_selection
        val cardView = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        // Every child of the layout is required; the first one missing is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(id))

        val creditCardLayout = cardView.findViewById<ConstraintLayout>(R.id.creditCardLayout) ?: missing(R.id.creditCardLayout)
        val imageViewChevron = cardView.findViewById<ImageView>(R.id.imageViewChevron) ?: missing(R.id.imageViewChevron)
        val imageViewIcon = cardView.findViewById<ImageView>(R.id.imageViewIcon) ?: missing(R.id.imageViewIcon)
        val textViewDefault = cardView.findViewById<SpTextView>(R.id.textViewDefault) ?: missing(R.id.textViewDefault)
        val textViewLabel = cardView.findViewById<SpTextView>(R.id.textViewLabel) ?: missing(R.id.textViewLabel)
        val textViewNewLabel = cardView.findViewById<SpTextView>(R.id.textViewNewLabel) ?: missing(R.id.textViewNewLabel)
        val textViewRecurring = cardView.findViewById<SpTextView>(R.id.textViewRecurring) ?: missing(R.id.textViewRecurring)
        val textViewSubTitle = cardView.findViewById<SpTextView>(R.id.textViewSubTitle) ?: missing(R.id.textViewSubTitle)
        val viewLineBottom = cardView.findViewById<View>(R.id.viewLineBottom) ?: missing(R.id.viewLineBottom)

        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val itemBinding = ItemManageCreditCardSelectionBinding(
            cardView as ConstraintLayout,
            creditCardLayout,
            imageViewChevron,
            imageViewIcon,
            textViewDefault,
            textViewLabel,
            textViewNewLabel,
            textViewRecurring,
            textViewSubTitle,
            viewLineBottom
        )
        return CreditCardViewHolder(itemBinding, listener)
    }

    /**
     * Caches the row's child views once, so binding a recycled holder only sets values on them.
     */
    class CreditCardViewHolder(
        itemBinding: ItemManageCreditCardSelectionBinding,
        listener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        val labelView: TextView = itemBinding.textViewLabel
        val iconView: ImageView = itemBinding.imageViewIcon
        val defaultView: TextView = itemBinding.textViewDefault
        val newLabelView: TextView = itemBinding.textViewNewLabel
        val subTitleView: TextView = itemBinding.textViewSubTitle
        val recurringView: TextView = itemBinding.textViewRecurring
        val chevronView: ImageView = itemBinding.imageViewChevron
        val bottomLine: View = itemBinding.viewLineBottom

        /**
         * The listener receives bindingAdapterPosition at click time, not the position at bind
         * time. RecyclerView reports NO_POSITION (-1) while the holder has no adapter position.
         */
        init {
            itemView.setOnClickListener {
                listener(bindingAdapterPosition)
            }
        }

        /**
         * Every call resets visibility, icons and content description on the recycled views, so no
         * state from an earlier card carries over.
         */
        fun bind(
            card: CreditCard,
            nonCardLabel: String,
            defaultVisibility: Int = View.GONE,
            chevronResource: Int = 0,
            contentDescription: Int? = null
        ) {
            // Real cards show their masked number, and only placeholders use nonCardLabel.
            labelView.text = if (!card.isAddCardPlaceHolder()) {
                card.getMaskedCardNumber()
            } else nonCardLabel
            iconView.setImageResource(card.getCardIcon())
            defaultView.visibility = defaultVisibility
            chevronView.setImageResource(chevronResource)
            // The checks run in order: placeholder, then PayNow, then the formatted description,
            // else null. For example, DefaultCardAdapter passes position 2, so a plain card at row
            // 2 gets the string formatted with 2.
            itemView.contentDescription = when {
                card.isAddCardPlaceHolder() -> itemView.context.getString(2131891397)
                card.isPayNowCard() -> itemView.context.getString(2131891400)
                contentDescription != null ->itemView.context.getString(2131891399, contentDescription)
                else -> null
            }

            // Blank or null labels hide the view instead of showing empty text.
            if (!card.label.isNullOrBlank()) {
                newLabelView.text = card.label
                newLabelView.visibility = View.VISIBLE
            } else newLabelView.visibility = View.GONE

            if (!card.subTitle.isNullOrBlank()) {
                subTitleView.text = card.subTitle
                subTitleView.visibility = View.VISIBLE
            } else subTitleView.visibility = View.GONE
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
