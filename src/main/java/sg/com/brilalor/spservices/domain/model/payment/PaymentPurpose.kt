/*
 * Names the five purposes a payment can serve across MGC, EV and utilities.
 */
package sg.com.brilalor.spservices.domain.model.payment

enum class PaymentPurpose {
    MGC_PURCHASE,
    EV_SUBSCRIPTION_SIGNUP,
    EV_SUBSCRIPTION_CHANGE_CARD,
    UTILITIES_ADHOC_PAY,
    UTILITIES_RECURRING_SETUP
}
