/*
 * A history list row that carries a header model and spans 2.
 */
package app.payment.model

class HistoryHeaderItem(val header: HistoryHeaderModel) : HistoryListItem {
    override val spanSize = 2
    override val type = HistoryListItem.ITEM_HISTORY_HEADER
}
