/*
 * Section header row with optional description and divider; type 1.
 */
package app.premise

data class PremiseHeaderModel(
    val header: String = "",
    val description: String = "",
    val shouldShowDivider: Boolean = false
): PremiseListItem {
    override fun getType(): Int {
        return 1
    }
}
