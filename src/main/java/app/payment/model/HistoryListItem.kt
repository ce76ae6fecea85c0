/*
 * Common contract for history list rows: each row gives one of the distinct companion type codes
 * and a span width, which is 1 or 2 in the rows shown.
 */
package app.payment.model

interface HistoryListItem {
    companion object {
        const val ITEM_PAYABLES_HEADER = 4
        const val ITEM_PAY_NOW = 7
        const val ITEM_LOGIN_PLACEHOLDER = 2
        const val ITEM_UPCOMING_PAYABLES = 6
        const val ITEM_HISTORY_YEAR = 10
        const val ITEM_BILL_HISTORY = 11
        const val ITEM_HISTORY_EMPTY = 12
        const val ITEM_HISTORY_HEADER = 9
    }

    val spanSize: Int
    val type: Int
}
