/*
 * Callback that, when invoked, delegates to the wrapped RecPurchaseFragment's clearPromoCode.
 */
package sg.com.brilalor.spservices.fragment.rec

internal class RecTncClearPromoCodeCallback(private val fragment: RecPurchaseFragment): () -> Unit {
    override fun invoke() {
        fragment.clearPromoCode()
    }
}
