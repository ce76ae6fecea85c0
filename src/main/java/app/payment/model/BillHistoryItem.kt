package app.payment.model

import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel

/**
 * Spans 2, matching the history year and premise header rows.
 */
class BillHistoryItem(val billHistory: BillHistoryDisplayModel) : ChartCombiner {
    override val spanSize = 2
    override val type = ChartCombiner.ITEM_BILL_HISTORY
}
