/*
 * Callback that, when invoked, makes the wrapped RecPurchaseFragment clear its promo code.
 */
package sg.com.brilalor.spservices.fragment.rec

internal class RecPaymentClearPromoCodeCallback(private val fragment: RecPurchaseFragment): () -> Unit {
    override fun invoke() {
        fragment.clearPromoCode()
    }
}
