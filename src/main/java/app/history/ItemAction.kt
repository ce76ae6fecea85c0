/*
 * Wraps a TargetItem as a function that runs its infoCallback, if set.
 */
package app.history

import taltania.reward.TargetItem

class ItemAction(val holder: TargetItem) : () -> Unit {
    override fun invoke() {
        holder.infoCallback?.invoke()
    }
}
