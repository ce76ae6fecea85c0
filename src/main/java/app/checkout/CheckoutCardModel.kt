package app.checkout

import sg.com.brilalor.spservices.model.payment.CreditCard

/**
 * One saved card as a row of CheckoutCardsLayout: [token] is the card's external id, which
 * selecting the row passes on.
 */
data class CheckoutCardModel(
    val token: String,
    val maskedNumber: String,
    val iconRes: Int,
    val isDefault: Boolean,
    val isSelected: Boolean
) {
    companion object {
        /** The row of [card]; it is ticked when its id is [selectedId]. */
        fun of(card: CreditCard, selectedId: String?) = CheckoutCardModel(
            token = card.cardExternalId,
            maskedNumber = card.obfuscatedCardNumber,
            iconRes = CreditCard.getCardIcon(card.cardNetwork),
            isDefault = card.isDefaultCard,
            isSelected = card.cardExternalId == selectedId
        )
    }
}
