/*
 * Dialog title, description and button text, each defaulting to an empty string.
 */
package app.model2

data class DialogItem(
        val title: String = "",
        val description: String = "",
        val ctaString: String = ""
)
