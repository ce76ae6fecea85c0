package app.ev.coroutines

import app.evui.ChargeHistoryItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel

/**
 * Loads the latest charges for the subscription details screen's charge list, each row opening
 * its receipt. [completion] is the continuation of a caller that waits for it; none is passed
 * today.
 */
class SubscriptionHistoriesFetch(
    private val viewModel: EvSubscriptionDetailsViewModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            chargerDataSource.fetchChargers(0, RECORDS_SHOWN, false)
                .handleErrorAndEmptyBody()
                .collect { page ->
                    mutablePlanList.value = page.records.map { ChargeHistoryItem(it, OpenChargingReceiptHandler(viewModel)) }
                }
        }
        completion?.resumeWith(Result.success(Unit))
    }

    companion object {
        /** The screen lists the latest few charges. */
        const val RECORDS_SHOWN = 3
    }
}
