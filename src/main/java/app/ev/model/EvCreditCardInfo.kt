package app.ev.model

/**
 * A class that describes a credit card's information.
 *
 * @property maskedNumber A masked credit card number.
 * @property scheme       The credit card's scheme;
 *                        one of [CardScheme.VISA], [CardScheme.MASTERCARD], [CardScheme.AMEX] and [CardScheme.OTHERS].
 * @property externalId   An external id for a credit card
 */
data class EvCreditCardInfo(
        val maskedNumber: String = "",
        val scheme: CardScheme = CardScheme.OTHERS,
        val externalId: String = ""
) {

    /**
     * An enum of supported card schemes (networks).
     */
    enum class CardScheme(val label: String) {
        /**
         * Each label equals its constant's name, so the label and the name give the same text for
         * all four schemes.
         */
        VISA("VISA"),
        MASTERCARD("MASTERCARD"),
        AMEX("AMEX"),
        OTHERS("OTHERS")
    }
}
