package app.community.ui

import sg.com.brilalor.spservices.model.community.ThemeHeaderDetails

/**
 * A theme quest just claimed, for the theme screen's dialogs: whether it finished the theme, the
 * leaves claimed and the theme's header after the claim.
 */
data class CompletingThemeData(
    val completed: Boolean,
    val claimables: Int,
    val themeHeaderDetails: ThemeHeaderDetails
)
