/*
 * Fetches the user's green-up account and records a screen view whether or not the account
 * arrives. The provider's flow is wrapped by the view model's handleError, with an error handler
 * that tracks the screen with no green-up data. For each non-null account, the collector tracks
 * the screen with that account, stores it under the group id and refreshes the share URL for the
 * account's tier level.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel

internal class GetGreenUpAccountCoroutine(
  private val viewModel: CommunityViewModel,
  private val screenName: String,
  private val contentCategory: String,
  private val groupId: String,
) {

  suspend fun run() {
    with(viewModel) {
      // with(viewModel) puts the view model in scope for both the provider and handleError, and
      // the flow returned by that call is the one collected below.
      communityProvider.getGreenAccount().handleError(GreenUpErrorHandler(viewModel, screenName, contentCategory))
    }.collect(GreenUpAccountCollector(viewModel, groupId, screenName, contentCategory))
  }

  private class GreenUpAccountCollector(
    private val viewModel: CommunityViewModel,
    private val groupId: String,
    private val screenName: String,
    private val contentCategory: String,
  ) : FlowCollector<GreenAccountV2?> {

    override suspend fun emit(value: GreenAccountV2?) {
      // A null emission is skipped entirely: no screen view is tracked for it and nothing is
      // stored.
      value?.also { greenAccount ->
        viewModel.trackScreenView(
          TrackScreenViewData.Builder().apply {
            setScreenName(screenName)
            setContentCategory(contentCategory)
            setGreenUpData(greenAccount)
          }.build()
        )
        viewModel.communityProvider.setGreenAccount(groupId, greenAccount)
        viewModel.updateShareUrl(greenAccount.tier.level)
      }
    }
  }

  private class GreenUpErrorHandler(
    private val viewModel: CommunityViewModel,
    private val screenName: String,
    private val contentCategory: String,
  ) : (ResourceError) -> Unit {

    override fun invoke(resourceError: ResourceError) {
      viewModel.trackScreenView(
        TrackScreenViewData.Builder().apply {
          setScreenName(screenName)
          setContentCategory(contentCategory)
          setGreenUpData(null)
        }.build()
      )
    }
  }
}
