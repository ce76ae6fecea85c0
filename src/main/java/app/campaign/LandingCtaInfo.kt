/*
 * Holds a call-to-action label and deeplink, both mutable, with defaults.
 */
package app.campaign

data class LandingCtaInfo(
    var label: String = "",
    var deeplink: String = "",
)
