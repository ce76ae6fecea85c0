/*
 * Maps an add-card response to CreditCard, turning each null into an empty string; expiry ints
 * become unpadded text, so 3 gives "3".
 */
@file:JvmName("AddCardResponseModelV2Kt")

package sg.com.brilalor.spservices.model.payment

fun AddCardResponseModelV2.toCreditCard() = CreditCard(
    cardExternalId = externalId ?: "",
    obfuscatedCardNumber = number ?: "",
    expiryMonth = expiryMonth?.toString() ?: "",
    expiryYear = expiryYear?.toString() ?: "",
    cardScheme = scheme ?: "",
    nameOnCard = ""
)
