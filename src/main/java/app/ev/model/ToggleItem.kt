/*
 * A list item of type 3 carrying an enabled flag, true by default.
 */
package app.ev.model

class ToggleItem(val isEnabled: Boolean = true) : ListItem {
    override val type: Int = 3
}
