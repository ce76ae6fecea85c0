package app.payment2

/**
 * Whether a way of paying can be used now: each one is a module of the system status, and is
 * unavailable while that module is under maintenance.
 */
interface PaymentAvailability {

    enum class PaymentAction(val moduleId: String) {
        PAYNOW("paynow"),
        FETCH_CREDIT_CARD("cards")
    }

    /** The payment methods of the checkout. */
    enum class PaymentType(val moduleId: String) {
        PAYNOW("paynow"),
        CREDIT_CARD("cards"),
        UOB_UNI_DOLLAR("uob_uni_dollar")
    }

    /** The maintenance message of PayNow while it is unavailable, else null. */
    val payNowMessage: String?

    fun isActionAvailable(action: PaymentAction): Boolean

    fun isAvailable(action: PaymentAction): Boolean = isActionAvailable(action)

    fun isAvailable(type: PaymentType): Boolean
}
