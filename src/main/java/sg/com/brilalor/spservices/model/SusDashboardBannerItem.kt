/*
 * Every field has a default, so an empty item uses the neutral persona icon.
 */
package sg.com.brilalor.spservices.model

import sg.com.brilalor.spservices.R

data class SusDashboardBannerItem(
    val title: String = "",
    val subTitle: String = "",
    val deeplink: String = "",
    val iconRes: Int = R.drawable.ic_persona_neutral,
    val updateAt: Long = 0L
)
