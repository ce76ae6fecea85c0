/*
 * Collects the avatar flow, with tier and green-up info requested, for the profile screen. Every
 * emitted model, null included, is forwarded to the view model's navigation event.
 */
package app.viewmodel.coroutines

import app.model2.AvatarUIModel
import app.viewmodel.coroutines.AvatarCtaAction
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.viewmodel.UpdateProfileViewModel

internal class FetchAvatarCoroutine(
  private val viewModel: UpdateProfileViewModel,
) {

  suspend fun run() {
    viewModel.avatarDependency.buildAvatarFlow(
      includeTierInfo = true,
      includeGreenUp = true,
    ).collect(AvatarCollector(viewModel))
  }

  private class AvatarCollector(
    private val viewModel: UpdateProfileViewModel,
  ) : FlowCollector<AvatarUIModel?> {
    override suspend fun emit(value: AvatarUIModel?) {

      // Only a model with a persona gets a CTA action attached; any other model is forwarded
      // unchanged.
      value
        ?.takeIf { it.persona != null }
        ?.apply { onCTA = AvatarCtaAction(viewModel) }

      viewModel.navigationEvent.postValue(value)
    }
  }
}
