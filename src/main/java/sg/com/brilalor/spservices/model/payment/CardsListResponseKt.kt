@file:JvmName("CardsListResponseKt")

package sg.com.brilalor.spservices.model.payment

/**
 * Month is zero-padded: 3 becomes "03". scheme must exactly match a CardNetwork name, or valueOf
 * throws.
 */
fun CardsListResponse.toCreditCard() = CreditCard(
    cardExternalId = externalId ?: "",
    obfuscatedCardNumber = number ?: "",
    expiryMonth = String.format("%02d", expiryMonth),
    expiryYear = expiryYear?.toString() ?: "",
    isDefaultCard = isDefault ?: false,
    cardScheme = scheme ?: "",
    nameOnCard = "",
    cardNetwork = CreditCard.CardNetwork.valueOf(scheme ?: "")
)
