package app.premise

import androidx.annotation.DrawableRes

data class UtilityAccountOptionHeaderModel(
        val header: String,
        @DrawableRes val drawableResource: Int
)
