/*
 * Selectable premise row with a two-part address and a no-argument selection callback; type 6.
 */
package app.premise

data class PremiseFullAddressModel(
    val id: String,
    val addressPartOne: String,
    val addressPartTwo: String,
    val active: Boolean,
    val isSelected: Boolean,
    val premiseSelectCallback: () -> Unit
) : PremiseListItem {
    override fun getType(): Int {
        return 6
    }
}
