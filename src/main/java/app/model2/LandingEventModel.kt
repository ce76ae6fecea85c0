/*
 * Ties a popup type to a landing page, with flags starting false and optional metadata.
 */
package app.model2

data class LandingEventModel(
    var page: LandingPage,
    var type: OnboardingPopupType,
    var shouldShow: Boolean = false,
    var hasProcessed: Boolean = false,
    var metadata: Metadata? = null
)
