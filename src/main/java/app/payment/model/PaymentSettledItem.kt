/*
 * Marks a history list entry with item type 3 and span size 1, wrapping a settled-payment model.
 */
package app.payment.model

class PaymentSettledItem(val uiModel: PaymentSettledUiModel) : HistoryListItem {
    override val type: Int = 3

    override val spanSize: Int = 1
}
