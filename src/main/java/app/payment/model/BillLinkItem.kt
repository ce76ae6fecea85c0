/*
 * Marks a history list entry with item type 5 and span size 1.
 */
package app.payment.model

class BillLinkItem : HistoryListItem {
    override val type: Int
        get() = 5

    override val spanSize: Int
        get() = 1
}
