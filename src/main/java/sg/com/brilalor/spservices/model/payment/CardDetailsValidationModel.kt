/*
 * Bundles session, merchant, card and gateway values as strings that each default to empty, with
 * no JSON names attached.
 */
package sg.com.brilalor.spservices.model.payment

data class CardDetailsValidationModel(
    val correlationId: String? = "",
    val sessionId: String? = "",
    val merchantId: String? = "",
    val cardNumber: String? = "",
    val cardHolder: String? = "",
    val expiryMonth: String? = "",
    val expiryYear: String? = "",
    val cvv: String? = "",
    val url: String? = "",
    val gatewayCode: String? = ""
)
