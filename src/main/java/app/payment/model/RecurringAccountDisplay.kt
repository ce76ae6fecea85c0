/*
 * Display fields for one recurring account; only utilities can be reassigned.
 */
package app.payment.model

data class RecurringAccountDisplay(
    val accountNumber: String = "",
    val addressAndUtilities: String = "",
    var utilities: String = "",
    val streetName: String? = ""
)
