/*
 * Builds a toggle-style modifier by chaining clickable with a semantics block that publishes the
 * given ToggleableState. It is wrapped in inspectable with NoInspectorInfo, so layout inspectors
 * show no parameters for it.
 */
package app.ui.semantics

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

/**
 * Makes the element clickable and exposes [state] as its toggleable state to accessibility services.
 */
fun Modifier.toggleable(
    state: ToggleableState,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
): Modifier = inspectable(inspectorInfo = NoInspectorInfo) {
    // Clicks only invoke onClick and never change state here, so the caller must pass a new state
    // for the change to show.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        role = role,
        onClick = onClick
    ).semantics(mergeDescendants = false) {
        // With mergeDescendants = false, children keep their own semantics and this node adds only
        // the toggle state.
        toggleableState = state
    }
}
