/*
 * Card display values: title, subtitle, drawable resource, and mutable maintenance and unavailable
 * flags.
 */
package app.payment.model

import androidx.annotation.DrawableRes

data class CardRecurringInfoUiModel(
    val title: String = "",
    val subTitle: String = "",
    @DrawableRes val image: Int,
    var onMaintenance: Boolean = false,
    var isUnavailable: Boolean = false
)
