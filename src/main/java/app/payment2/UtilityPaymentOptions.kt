package app.payment2

/** How a utilities payment relates to the signed-in user, as the payment history shows it. */
object UtilityPaymentOptions {
    object DataHelper {
        /** SELF: the user paid for someone else; OTHER: someone else paid for the user; NORMAL: the rest. */
        enum class Scenario { SELF, OTHER, NORMAL }
    }
}
