@file:JvmName("CreditCardDisplay")

package sg.com.brilalor.spservices.model.payment

import sg.com.brilalor.spservices.R

/**
 * The card as a list shows it: its last [CreditCard.VISIBLE_DIGITS_LENGTH] digits after a mask,
 * e.g. "xxxx1111" gives "•••• 1111".
 */
fun CreditCard.getMaskedCardNumber(): String =
    "\u2022\u2022\u2022\u2022 " + obfuscatedCardNumber.takeLast(CreditCard.VISIBLE_DIGITS_LENGTH)

/** The drawable of the card's network (the add-card entry's own for the placeholder), 0 when there is none. */
fun CreditCard.getCardIcon(): Int =
    if (isAddCardPlaceHolder()) R.drawable.ic_add_card else CreditCard.getCardIcon(cardNetwork)
