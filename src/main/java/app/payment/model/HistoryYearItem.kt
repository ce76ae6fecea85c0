/*
 * Wraps one year label as a full-width history list row.
 */
package app.payment.model

class HistoryYearItem(val historyYear: HistoryYearModel) : HistoryListItem {
    override val spanSize = 2
    override val type = HistoryListItem.ITEM_HISTORY_YEAR
}
