package app.checkout

import app.ev.model.ListItem

/**
 * A saved card row of CheckoutCardsLayout's list (type 2; the add-card row is ToggleItem, type 3).
 */
class CardItem(val model: CheckoutCardModel) : ListItem {
    override val type: Int = 2
}
