/*
 * Fetches a response body from the view model's repository and reacts to the result: on success it
 * reports the claim alert, and on error it may show a message.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.domain.AnalyticsTracker
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ActivityDetailViewModel

class EbillSwitch(
    private val viewModel: ActivityDetailViewModel
) {

    suspend operator fun invoke() {
        when (val resource = viewModel.greenUpRepository.getGreenUpResponseBody()) {
            is ResourceV2.Success -> {
                viewModel.claimAlert.apply {
                    AnalyticsTracker.report(this)
                }
            }
            is ResourceV2.Error -> {
                // The error message is posted only when handleError returns false, so errors it
                // already handled are not shown a second time.
                if (!viewModel.handleError(resource.error)) {
                    viewModel.rewardMessage.postValue(TextContent(resource.error.message))
                }
            }
        }
    }
}
