/*
 * Observes pledge eligibility into pledgeEligibility. Errors that the view model's handleError
 * does not handle are posted to eligibilityEvent as a TextContent of their message.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.viewmodel.PledgeUtilitiesViewModel

internal suspend fun PledgeUtilitiesViewModel.checkPledgeEligibility() {
    pledgeProvider.observePledgeEligibility().handleError {
        it.takeIf { err -> !handleError(err) }?.apply {
            eligibilityEvent.postValue(TextContent(message))
        }
    }.collect {
        pledgeEligibility.value = it
    }
}
