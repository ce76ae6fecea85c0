package app.payment.model

/**
 * Spans 1, like the payables header and upcoming payables rows.
 */
class ProgressItem : HistoryListItem {
    override val spanSize = 1
    override val type = HistoryListItem.ITEM_PROGRESS
}
