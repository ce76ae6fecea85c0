/*
 * Forwards each legacy charge-history page to EvChargingHistoryViewModel.applyHistoryPage, which
 * builds the items and advances paging.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import app.ev.model.EvChargingRecords
import kotlinx.coroutines.flow.FlowCollector

class ChargeHistoryPageCollector(
    private val model: EvChargingHistoryViewModel,
) : FlowCollector<EvChargingRecords> {

    override suspend fun emit(value: EvChargingRecords) {
        EvChargingHistoryViewModel.applyHistoryPage(model, value)
    }
}
