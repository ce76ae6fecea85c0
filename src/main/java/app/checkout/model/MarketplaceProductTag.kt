/*
 * Describes one product tag badge with priority, icon, colours and text.
 */
package app.checkout.model

data class MarketplaceProductTag(
    val productId: String,
    val priority: Int,
    val icon: String?,
    val backgroundColor: String?,
    val description: String?,
    val textColor: String?
) {
    /**
     * Empty id, zero priority and null styling.
     */
    constructor() : this("", 0, null, null, null, null)
}
