/*
 * Describes what appears in place of a chart. The type defaults to CHART_LOADING, the resource ids
 * default to 0, and onCta is an optional call-to-action callback.
 */
package app.billing.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NonChartDisplay(
    var type: NonChartDisplayType = NonChartDisplayType.CHART_LOADING,
    @DrawableRes
    val imageChartResId: Int? = 0,
    @StringRes
    val descriptionResId: Int = 0,
    var showChartInformationIcon: Boolean = false,
    @StringRes
    val ctaButtonTextId: Int? = 0,
    @StringRes
    val buttonContentDescriptionTextId: Int? = 0,
    val onCta: (() -> Unit)? = null,
)
