/*
 * Binds card rows whose placeholder text is chosen by the card's scheme, with the trailing icon
 * picked against one fixed selected card.
 */
package app.creditcard.adapter

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CreditCard

class CardSchemeAdapter(
    val card: CreditCard,
    listener: (Int) -> Unit
) : CreditCardSelectionAdapter(listener) {

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        val iconResource = getIconResource(position, card)
        // Only ADD_CARD and UNI_DOLLAR get text. Any other scheme gets an empty label, which bind
        // shows only for placeholder cards.
        val label = when (cards[position].cardScheme) {
            "ADD_CARD" -> holder.itemView.context.getString(R.string.add_card_label)
            "UNI_DOLLAR" -> holder.itemView.context.getString(2131890306)
            else -> ""
        }
        holder.bind(cards[position], label, chevronResource = iconResource)
    }
}
