package app.payment.model

/**
 * Spans 1, like the payables header and upcoming payables rows.
 */
class PayNowItem : HistoryListItem {
    override val spanSize = 1
    override val type = HistoryListItem.ITEM_PAY_NOW
}
