/*
 * Utilities payment types, each holding a wire string equal to its constant name.
 */
package sg.com.brilalor.spservices.model.payment

enum class UtilitiesPaymentType(val value: String) {
    ADHOC_CARD("ADHOC_CARD"),
    ADHOC_PAYNOW("ADHOC_PAYNOW"),
    ADHOC_UND("ADHOC_UND"),
    RECURRING_CARD("RECURRING_CARD")
}
