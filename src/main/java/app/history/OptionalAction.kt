/*
 * Turns a nullable click handler into a function that does nothing when null.
 */
package app.history

class OptionalAction(
    val onClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
