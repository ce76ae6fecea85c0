/*
 * Maps CardDetailsModel to CreditCard field by field, replacing each null, including the name on
 * card, with an empty string.
 */
@file:JvmName("CardDetailsModelKt")

package sg.com.brilalor.spservices.model.payment

fun CardDetailsModel.toCreditCard() = CreditCard(
    cardExternalId = externalId ?: "",
    obfuscatedCardNumber = number ?: "",
    expiryMonth = expiryMonth ?: "",
    expiryYear = expiryYear ?: "",
    cardScheme = scheme ?: "",
    nameOnCard = nameOnCard ?: ""
)
