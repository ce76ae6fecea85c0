/*
 * Binds an index to an optional callback as a no-argument action; a null onClick makes the action
 * do nothing.
 */
package app.meterreading.ui

class ClickCallback(
    val onClick: ((Int) -> Unit)?,
    val index: Int
) : Function0<Unit> {
    override fun invoke() {
        onClick?.invoke(index)
    }
}
