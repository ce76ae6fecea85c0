/*
 * Holds a mutable copy of the initial IDs that onItemRemoved shrinks.
 */
package app.util

class SelectedItemsHolder(val initialIds: List<Int>) {
    val selectedItems = mutableListOf<Int>()

    init {
        selectedItems.addAll(initialIds)
    }

    val onItemRemoved: (Int) -> Unit = { item: Int ->
        selectedItems.remove(item)
    }
}
