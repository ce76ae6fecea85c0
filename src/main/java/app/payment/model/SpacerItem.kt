package app.payment.model

/**
 * Spacer rows report a span size of 0, unlike every other item.
 */
class SpacerItem : HistoryListItem {
    override val spanSize = 0
    override val type = HistoryListItem.ITEM_SPACER
}
