/*
 * Holds one subtitle string, which defaults to empty.
 */
package app.payment.model

data class PobUiModel(
    val subTitle: String = ""
)
