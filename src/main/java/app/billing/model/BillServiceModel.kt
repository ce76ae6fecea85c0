/*
 * Ties one UtilityService to a url and an account number.
 */
package app.billing.model

data class BillServiceModel(
    val utilityServices: UtilityService,
    val url: String,
    val accountNumber: String,
)
