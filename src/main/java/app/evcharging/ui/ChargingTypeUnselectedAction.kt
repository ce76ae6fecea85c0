/*
 * Reports an unselected type to the adapter's listener, then clears the selected flag of the first
 * matching item.
 */
package app.evcharging.ui

class ChargingTypeUnselectedAction(
    val owner: ChargingTypeAdapter
) : (String) -> Unit {
    override fun invoke(type: String) {
        owner.listener.isUnselected(type)
        owner.itemList.find { it.type == type }?.selected = false
    }
}
