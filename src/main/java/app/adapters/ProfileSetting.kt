/*
 * Describes one profile settings row: a title, an optional points value and an optional coloured
 * pill label.
 */
package app.adapters

import sg.com.brilalor.spservices.R

data class ProfileSetting(
    val title: String,
    val points: Int? = null,
    val pillTitle: String = "",
    val pillTextColor: Int = R.color.bright_orange,
    val pillBackground: Int? = null,
    val onClick: () -> Unit
)
