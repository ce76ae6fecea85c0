@file:JvmName("CreditCardDisplay")

package sg.com.brilalor.spservices.model.payment

/**
 * The card as a list shows it: its last [CreditCard.VISIBLE_DIGITS_LENGTH] digits after a mask,
 * e.g. "xxxx1111" gives "•••• 1111".
 */
fun CreditCard.getMaskedCardNumber(): String =
    "\u2022\u2022\u2022\u2022 " + obfuscatedCardNumber.takeLast(CreditCard.VISIBLE_DIGITS_LENGTH)

/** The drawable of the card's network, 0 when there is none. */
fun CreditCard.getCardIcon(): Int = CreditCard.getCardIcon(cardNetwork)
