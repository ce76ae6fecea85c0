/*
 * Requests the logged-in user's welcome card, passing the profile drawable and one callback for
 * each card action. The first callback only raises the profile navigation event. The others record
 * a CTA click under "Hello Bar Activity" and then navigate, stop loading, install a factory or
 * post a message. Flow errors are dropped.
 */
package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.databinding.ViewModelFactories
import app.event.ContentEvent
import app.model.Label
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.StringLiveDataHelper
import sg.com.brilalor.spservices.viewmodel.HomeViewModel

internal suspend fun HomeViewModel.fetchWelcomeCard() {
    val resultFlow = welcomeCardManager.getWelcomeCardLoggedInUser(
        profileDrawable,
        {
            _indexEvent.value = ContentEvent(R.id.action_profile)
        },
        {
            trackCtaClickEvent("Hello Bar Activity", stringProvider.getString(2131887382))
            _loadingEvent.value = ContentEvent(false)
        },
        {
            // Only a string that equals this resource text is reported as it is; any other value
            // is reported under the one fixed label.
            trackCtaClickEvent("Hello Bar Activity", if (it == stringProvider.getString(2131887381)) it else "Leaves more to reach level")
            _indexEvent.value = ContentEvent(R.id.action_greenup)
        },
        {
            trackCtaClickEvent("Hello Bar Activity", stringProvider.getString(2131887376))
            ViewModelFactories.installFactory(_consumableEvent)
        },
        {
            trackCtaClickEvent("Hello Bar Activity", stringProvider.getString(2131887379))
            navigate(Label(ScreenRoutes.TERMS_AND_CONDITIONS_ACTIVITY))
        },
        { welcomeCardCopy, promptId ->
            welcomeCardCopy?.let {
                trackCtaClickEvent("Hello Bar Activity", it)
            }
            // The copy and the prompt are handled independently: a non-null copy is always
            // tracked, but a null or blank prompt id posts no message event.
            promptId?.takeUnless { it.isBlank() }?.let { StringLiveDataHelper.postStringEvent(it, _messageEvent) }
        }
    )
    resultFlow.handleError { // Errors are ignored here
    }.collect {
        // Only a non-null card updates the view data
        it?.let { _welcomeCardV2.postValue(it) }
    }
}
