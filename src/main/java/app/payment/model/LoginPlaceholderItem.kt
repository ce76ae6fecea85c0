package app.payment.model

/**
 * Login placeholder rows report a span size of 0, unlike every other item.
 */
class LoginPlaceholderItem : HistoryListItem {
    override val spanSize = 0
    override val type = HistoryListItem.ITEM_LOGIN_PLACEHOLDER
}
