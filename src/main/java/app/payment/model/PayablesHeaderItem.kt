/*
 * Payables header row with no data, half span and a fixed type code.
 */
package app.payment.model

class PayablesHeaderItem : HistoryListItem {
    override val spanSize = 1
    override val type = HistoryListItem.ITEM_PAYABLES_HEADER
}
