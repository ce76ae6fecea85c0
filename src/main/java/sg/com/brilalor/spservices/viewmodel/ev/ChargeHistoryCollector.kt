/*
 * Merges each page of the V2 charge-history response into the view model's accumulated list. It
 * then regroups the whole list by month and publishes it. When the page was full, it attaches a
 * load-more hook to the last item.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import app.ev.coroutines.OpenChargingReceiptHandler
import app.evui.ChargeHistoryItem
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.ev.EvChargeHistoryResponseV2

class ChargeHistoryCollector(
    private val model: EvChargingHistoryViewModel,
) : FlowCollector<EvChargeHistoryResponseV2> {

    override suspend fun emit(value: EvChargeHistoryResponseV2) {
        // An offset of 0 means a first load, so records from earlier loads are dropped before the
        // new ones are added.
        if (model.pageOffset == 0) model.chargeHistory.clear()
        value.data?.also { model.chargeHistory.addAll(it) }
        val list = model.historyGrouper.groupByMonth(model.chargeHistory, true)
        // A page counts as full only at exactly 10 records, the page size loadChargeHistory
        // requests. For example, 7 records or a null data list ends paging.
        val hasMore = (value.data?.size ?: 0) == 10
        val items = list.map { ChargeHistoryItem(it, OpenChargingReceiptHandler(model)) }
        if (items.isNotEmpty()) {
            items.last().also {
                it.selected = hasMore
                if (hasMore) it.onDismiss = model.onLoadMore
            }
            model.historyItems.value = items
        }
        if (hasMore) {
            model.pageOffset += 10
        }
    }
}
