/*
 * Content for the mobile entry screen; title and policy are string resource ids, and the logo is
 * an optional drawable id.
 */
package sg.com.brilalor.spservices.model.ema

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class EnterMobileModel(
    @StringRes val title: Int,
    @DrawableRes val logo: Int? = null,
    val mobile: String = "",
    @StringRes val policy: Int,
    val cta: String = "",
)
