/*
 * Ends a premise's recurring payment setup through the payment repository. On failure it calls
 * applyDefaultTheme on the removal-error holder. On each success it reports the removal-success
 * holder to AnalyticsTracker. TerminateRecurringAccountCoroutine runs this as a suspend block,
 * then resumes its continuation, if one is given.
 */
package app.viewmodel.coroutines

import app.domain.AnalyticsTracker
import theme.applyDefaultTheme
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.model.payment.RecurringPremise
import sg.com.brilalor.spservices.model.payment.TerminateRecurringAccountModel
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

internal suspend fun ManagePaymentViewModel.terminateRecurringAccount(
    currentAccountItem: RecurringPremise?
) {
    // A null premise or setup id becomes an empty id, so the request is still sent.
    val terminateRecurringAccountModel = TerminateRecurringAccountModel(
        currentAccountItem?.recurringSetupId.orEmpty(),
        "INFINITY"
    )
    val resultFlow =
        paymentRepository.terminateRecurringAccount(terminateRecurringAccountModel).handleError {
            _removeRecurringPaymentError.applyDefaultTheme()
        }
    resultFlow.collect {
        AnalyticsTracker.report(_removeRecurringPaymentSuccess)
    }
}

/**
 * Ends [premise]'s recurring payment (the premise screen's remove). [completion] is the
 * continuation of a caller that waits for it; none is passed today.
 */
internal class TerminateRecurringAccountCoroutine(
    private val viewModel: ManagePaymentViewModel,
    private val premise: RecurringPremise?,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.terminateRecurringAccount(premise)
        // This resumes only after the result flow has been fully collected.
        completion?.resumeWith(Result.success(Unit))
    }
}
