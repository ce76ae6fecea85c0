/*
 * Binds every row with the add-card label as placeholder text, marking the optional selected card
 * with a tick and placeholders with a chevron.
 */
package app.creditcard.adapter

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CreditCard

class AddCardAdapter(
    listener: (Int) -> Unit,
    val card: CreditCard?
) : CreditCardSelectionAdapter(listener) {

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        val iconResource = getIconResource(position, card)
        holder.bind(cards[position], holder.itemView.context.getString(R.string.add_card_label), chevronResource = iconResource)
    }
}
