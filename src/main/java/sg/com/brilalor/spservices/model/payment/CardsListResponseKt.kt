@file:JvmName("CardsListResponseKt")

package sg.com.brilalor.spservices.model.payment

/**
 * Month is zero-padded: 3 becomes "03". scheme must exactly match a CardNetwork name, or valueOf
 * throws.
 */
fun CardsListResponse.toCreditCard() = CreditCard(
    externalId = externalId ?: "",
    cardNumber = number ?: "",
    expiryMonth = String.format("%02d", expiryMonth),
    expiryYear = expiryYear?.toString() ?: "",
    isDefault = isDefault ?: false,
    cardNetwork = scheme ?: "",
    cardName = "",
    cardScheme = CreditCard.CardNetwork.valueOf(scheme ?: "")
)
