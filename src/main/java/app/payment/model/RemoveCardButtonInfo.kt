/*
 * Two flags for the remove-card button: whether it is enabled and whether removal is allowed.
 */
package app.payment.model

data class RemoveCardButtonInfo(
    val shouldEnable: Boolean,
    val allowToRemove: Boolean
)
