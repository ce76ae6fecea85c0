/*
 * Fetches all payment histories, keeps those whose paymentType equals the given action's name, and
 * publishes them newest first. On error an empty list is published instead. LoadHistoriesCoroutine
 * wraps the call as a CoroutineScope block for a launcher to run.
 */
package app.tengah.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.CoroutineScope
import app.fcu.state.FcuAction
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPaymentHistoryViewModel

suspend fun TengahPaymentHistoryViewModel.loadHistories(paymentType: FcuAction): Unit = handleErrorAndEmptyBody(
    tengahProvider.getPaymentHistories(),
) {
    paymentHistoryResult.value = ContentEvent(emptyList())
}.collect {
    // The match is against the enum constant's name, so the stored string must equal it exactly.
    val filteredHistories = it.filter { history -> history.paymentType == paymentType.name }
    val sortedHistories = filteredHistories.sortedWith(PaymentDateComparator())
    paymentHistoryResult.value = ContentEvent(sortedHistories)
}

/** The job of the payment history screen: loads the user's [paymentType] payments into the view model. */
@Suppress("FunctionName")
fun LoadHistoriesCoroutine(viewModel: TengahPaymentHistoryViewModel, paymentType: FcuAction): suspend CoroutineScope.() -> Unit = {
    viewModel.loadHistories(paymentType)
}
