/*
 * Two row kinds for a payment list: a year header or one payment-history entry.
 */
package app.adapters

import sg.com.brilalor.spservices.model.tengah.PaymentHistory

sealed class PaymentItem {
    data class PaymentItemYear(
        val year: Int
    ) : PaymentItem()

    data class PaymentItemHistory(
        val data: PaymentHistory
    ) : PaymentItem()
}
