/*
 * Pairs an optional service with maintenance and update-required flags and an optional callback
 * that takes an Int.
 */
package app.billing.model

data class UtilityServiceItem(
    val service: UtilityService? = null,
    val isInMaintenance: Boolean = false,
    val isUpdateRequired: Boolean = false,
    val onClick: ((Int) -> Unit)? = null,
)
