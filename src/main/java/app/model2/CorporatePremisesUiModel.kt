package app.model2

import androidx.annotation.StringRes

/**
 * The corporate account card of the profile and usage screens (ChartBinding): a pending corporate
 * application's [title] and [description] (a string with a link in it), and its button
 * ([ctaString]). The button runs [onFaqCta]; the link in the description runs [onUportalCta].
 */
data class CorporatePremisesUiModel(
    @JvmField val header: String,
    @JvmField val title: String,
    @JvmField @StringRes val description: Int?,
    @JvmField val ctaString: String,
    @JvmField val onFaqCta: (() -> Unit)?,
    @JvmField val onUportalCta: (() -> Unit)? = null
)
