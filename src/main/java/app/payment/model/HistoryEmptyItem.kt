package app.payment.model

import sg.com.brilalor.spservices.domain.model.payment.ServiceType

/**
 * Spans 2, like the history header, history year and bill history rows.
 */
class HistoryEmptyItem(val paymentType: ServiceType) : HistoryListItem {
    override val spanSize = 2
    override val type = HistoryListItem.ITEM_HISTORY_EMPTY
}
