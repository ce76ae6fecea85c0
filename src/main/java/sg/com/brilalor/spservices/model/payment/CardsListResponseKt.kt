@file:JvmName("CardsListResponseKt")

package sg.com.brilalor.spservices.model.payment

/**
 * Month is zero-padded: 3 becomes "03". scheme must exactly match a CardNetwork name, or the
 * network is OTHERS.
 */
fun CardsListResponse.toCreditCard() = CreditCard(
    cardExternalId = externalId ?: "",
    obfuscatedCardNumber = number ?: "",
    expiryMonth = expiryMonth?.let { String.format("%02d", it) } ?: "",
    expiryYear = expiryYear?.toString() ?: "",
    isDefaultCard = isDefault ?: false,
    cardScheme = scheme ?: "",
    nameOnCard = "",
    cardNetwork = CreditCard.CardNetwork.values().firstOrNull { it.name == scheme }
        ?: CreditCard.CardNetwork.OTHERS
)
