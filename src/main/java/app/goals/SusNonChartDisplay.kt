/*
 * What to show when no chart is drawn: image, unavailable text, tap callbacks, and shimmer and
 * visibility flags.
 */
package app.goals

data class SusNonChartDisplay(
    val imageChartResId: Int? = 0,
    val unavailableTextId: Int? = 0,
    var onProvideConsentCta: (() -> Unit)? = null,
    var onChartInformationCta: (() -> Unit)? = null,
    var onChartGenericInformationCta: (() -> Unit)? = null,
    val isShimmer: Boolean = false,
    val isVisible: Boolean = true
)
