/*
 * Pairs a title string with a click action, used as PrivacySecurityItem's data.
 */
package app.ui.items

data class PrivacySecurity(
    val title: String,
    val onClick: (() -> Unit)
)
