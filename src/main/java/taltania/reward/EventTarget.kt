/*
 * Holds header texts plus one optional targetItem and a list of targetItems.
 */
package taltania.reward

data class EventTarget(
    val header: String = "",
    val description: String = "",
    val remark: String = "",
    val targetItem: TargetItem? = null,
    val targetItems: List<TargetItem> = emptyList()
)
