/*
 * Callable that sends item to the holder's onItemClick under code 6.
 */
package app.rewards

import rewards.model.SpacerItem

class ItemClickAction(
    val holder: ReasonItemViewHolder,
    val item: SpacerItem,
) : () -> Unit {
    override fun invoke() {
        holder.onItemClick(
            6,
            item
        )
    }
}
