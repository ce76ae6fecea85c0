/*
 * Selectable premise row with one address string and a callback taking a String; type 2.
 */
package app.premise

data class PremiseInfoModel(
    val id: String,
    val address: String,
    val description: String?,
    val active: Boolean,
    val isSelected: Boolean,
    val premiseSelectCallback: (String) -> Unit
) : PremiseListItem {
    override fun getType(): Int {
        return 2
    }
}
