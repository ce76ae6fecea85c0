package app.ev.coroutines

import app.ev.model.FooterItem
import app.ev.model.HistoryListItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.ev.EvUsageViewModel

/**
 * Loads the latest charging sessions for the usage screen's charging record card (a timeline
 * without month headers, each row opening its receipt), or the empty card when there are none.
 * [completion] is the continuation of a caller that waits for it; none is passed today.
 */
class FetchTransactionsJob(
    private val viewModel: EvUsageViewModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            usageRepository.getEvChargeHistoriesV2(0, RECORDS_SHOWN)
                .handleErrorAndEmptyBody()
                .collect { page ->
                    val records = historyGrouper.groupByMonth(page.data.orEmpty(), false)
                    mutableTaltania.value = if (records.isEmpty()) {
                        FooterItem()
                    } else {
                        HistoryListItem(records, OpenChargingReceiptHandler(viewModel))
                    }
                }
        }
        completion?.resumeWith(Result.success(Unit))
    }

    companion object {
        /** The card shows the latest few; "see all" opens the whole history. */
        const val RECORDS_SHOWN = 3
    }
}
