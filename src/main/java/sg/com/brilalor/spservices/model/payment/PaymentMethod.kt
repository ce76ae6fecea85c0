/*
 * Groups the payment method name strings as constants under a source-retained annotation class.
 */
package sg.com.brilalor.spservices.model.payment

@Retention(AnnotationRetention.SOURCE)
annotation class PaymentMethod {
    companion object {
        const val UND = "UND"
        const val CREDIT_CARD = "CREDIT CARD"
        const val PAYNOW = "PAYNOW"
    }
}
