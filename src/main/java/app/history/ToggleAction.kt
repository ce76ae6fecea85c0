/*
 * Flips a shared boolean state on each call, and serves as a click handler.
 */
package app.history

import androidx.compose.runtime.MutableState

internal class ToggleAction (private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
