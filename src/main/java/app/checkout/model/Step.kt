/*
 * Describes one numbered step, with an optional mutable callback that takes a string and is null
 * by default.
 */
package app.checkout.model

data class Step(
    val position: Int = 0,
    val stepNo: String = "",
    val title: String = "",
    val description: String = "",
    val shouldShowDotLine: Boolean = false,
    var stepLinkCallback: ((String) -> Unit)? = null
)
