/*
 * Wraps one payable summary as a half-width list row.
 */
package app.payment.model

class PayablesItem(val payables: PayablesUIModel) : HistoryListItem {
    override val spanSize = 1
    override val type = HistoryListItem.ITEM_UPCOMING_PAYABLES
}
