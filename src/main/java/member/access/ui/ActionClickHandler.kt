/*
 * Wraps a click callback so it can be remembered and invoked later.
 */
package member.access.ui

class ActionClickHandler(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
