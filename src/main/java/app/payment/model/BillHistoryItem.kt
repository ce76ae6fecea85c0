package app.payment.model

import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel

/**
 * Spans 2, matching the history year and history header rows.
 */
class BillHistoryItem(val billHistory: BillHistoryDisplayModel) : HistoryListItem {
    override val spanSize = 2
    override val type = HistoryListItem.ITEM_BILL_HISTORY
}
