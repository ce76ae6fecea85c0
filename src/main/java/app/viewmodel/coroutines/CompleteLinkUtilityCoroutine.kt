package app.viewmodel.coroutines

import app.analytics.TextContent
import app.domain.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ActivityDetailViewModel

/**
 * The link-utilities quest's call to action for a user who already has a utilities account: the
 * server marks the quest done, after which its leaves may be claimed (hasClaimedReward).
 */
class CompleteLinkUtilityCoroutine(
    private val viewModel: ActivityDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val resource = viewModel.greenUpRepository.getGreenUpBody()) {
            is ResourceV2.Success -> AnalyticsTracker.report(viewModel.hasClaimedReward)
            is ResourceV2.Error -> {
                // The message is posted only when handleError does not deal with the error.
                if (!viewModel.handleError(resource.error)) {
                    viewModel._error.postValue(TextContent(resource.error.message))
                }
            }
        }
    }
}
