package app.viewmodel.coroutines

import app.domain.AnalyticsTracker
import theme.applyDefaultTheme
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.model.payment.RecurringPremise
import sg.com.brilalor.spservices.model.payment.TerminateRecurringAccountModel
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

internal suspend fun ManagePaymentViewModel.terminateRecurringAccount(
    currentAccountItem: RecurringPremise?
) {
    // A missing premise or setup id becomes an empty string, so the request is still sent.
    val terminateRecurringAccountModel = TerminateRecurringAccountModel(
        currentAccountItem?.getRecurringSetupId().orEmpty(),
        "INFINITY"
    )
    val resultFlow =
        paymentRepository.terminateRecurringAccount(terminateRecurringAccountModel).handleError {
            dialogCommandSource.applyDefaultTheme()
        }
    resultFlow.collect {
        AnalyticsTracker.track(analyticsEvent)
    }
}
