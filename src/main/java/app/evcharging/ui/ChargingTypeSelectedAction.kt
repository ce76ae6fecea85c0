/*
 * Reports a selected type to the adapter's listener, then marks the first item of that type
 * selected.
 */
package app.evcharging.ui

class ChargingTypeSelectedAction(
    val owner: ChargingTypeAdapter
) : (String) -> Unit {
    override fun invoke(type: String) {
        owner.listener.isSelected(type)
        owner.itemList.find { it.type == type }?.selected = true
    }
}
