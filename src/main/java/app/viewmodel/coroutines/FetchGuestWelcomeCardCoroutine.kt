/*
 * Builds the logged-out welcome card from profileDrawable and three callbacks, then clears
 * chargingButtonVisible.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.R
import app.analytics.ScreenRoutes
import app.event.ContentEvent
import app.model.Label
import sg.com.brilalor.spservices.fragment.postStringEvent
import sg.com.brilalor.spservices.viewmodel.HomeViewModel

/**
 * Replaces _welcomeCardV2 with the fetched card and wires three callbacks: login, greenup badge
 * and toast.
 */
suspend fun HomeViewModel.fetchWelcomeCardV2() {
    _welcomeCardV2.value = welcomeCardManager.getWelcomeCardNonLogin(
        profileDrawable,
        {
            trackClickEvent("Hello Bar Activity", "Login/Signup Button")
            navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
        },
        {
            // The greenup callback tracks its text only when that text is non-null, but it always
            // emits the greenup index event.
            it?.let { text -> trackCtaClickEvent("Hello Bar Activity", text) }

            _indexEvent.value = ContentEvent(R.id.action_greenup)
        },
        { text, actionText ->
            text?.let { trackCtaClickEvent("Hello Bar Activity", it) }
            // A message event is posted only when actionText is non-null and not blank, and text
            // is tracked independently of it.
            actionText?.takeIf { it.isNotBlank() }?.postStringEvent(_messageEvent)
        }
    )

    // reset chargingButtonVisible
    chargingButtonVisible.value = null
}
