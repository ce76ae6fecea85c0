/*
 * Price totals in cents; the defaults are zero, not discounted and not allowed to pay.
 */
package app.rec.order

data class RecTotalPriceModel(
    val originalPriceInCents: Long = 0,
    val payableAmountInCents: Long = 0,
    val isDiscounted: Boolean = false,
    val discountInCents: Long = 0,
    val allowToPay: Boolean = false
)
