@file:JvmName("CardDetailsModelKt")

package sg.com.brilalor.spservices.model.payment

/**
 * The only mapper shown that fills cardName, from nameOnCard; nulls become "".
 */
fun CardDetailsModel.toCreditCard() = CreditCard(
    externalId = externalId ?: "",
    cardNumber = number ?: "",
    expiryMonth = expiryMonth ?: "",
    expiryYear = expiryYear ?: "",
    cardNetwork = scheme ?: "",
    cardName = nameOnCard ?: ""
)
