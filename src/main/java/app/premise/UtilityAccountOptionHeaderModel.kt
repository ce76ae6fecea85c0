/*
 * Header pairing a title with a drawable resource id, checked through @DrawableRes.
 */
package app.premise

import androidx.annotation.DrawableRes

data class UtilityAccountOptionHeaderModel(
        val title: String,
        @DrawableRes val drawableResource: Int
)
