/*
 * Carries the title, body and action URL for a popup shown after payment, and all three are
 * required.
 */
package app.model2

data class PostPaymentPopupData(
    val title: String,
    val body: String,
    val actionUrl: String
)
