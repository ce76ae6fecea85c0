package app.viewmodel.coroutines

import app.databinding.ViewModelFactories
import app.event.ContentEvent
import app.model2.EntryPoint
import app.model2.TargetScreenDetails
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.DeeplinkTrampolineViewModel

/**
 * The Flexigo link of a notification: the Flexigo site with the user's signed session (the view
 * model's redirect use case) opens in the web view. Without the use case the trampoline closes.
 */
class FlexigoDeeplinkCoroutine(
    private val viewModel: DeeplinkTrampolineViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val redirect = viewModel.flexigoRedirectUseCase ?: return ViewModelFactories.installFactory(viewModel.navigateEventSource)
        viewModel.handleErrorAndEmptyBody(redirect.getFlexigoRedirectUrl()).collect { url ->
            viewModel.routeResult.postValue(ContentEvent(TargetScreenDetails(EntryPoint.FLEXIGO_APP, uriString = url)))
        }
    }
}
