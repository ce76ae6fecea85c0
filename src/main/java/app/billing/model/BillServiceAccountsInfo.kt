/*
 * Holds account flags and numbers; every field defaults to false or an empty string.
 */
package app.billing.model

data class BillServiceAccountsInfo(
    val shouldShowAllItems: Boolean = false,
    val ebsAccountNumber: String = "",
    val isBpPersonalUser: Boolean = false,
    val isDomesticAccount: Boolean = false,
    val msslAccountNumber: String = "",
)
