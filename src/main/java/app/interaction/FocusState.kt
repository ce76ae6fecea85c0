package app.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Collects the [Interaction]s of this [InteractionSource] into a [State] telling whether the
 * component is focused.
 *
 * The returned [State] is `true` when there is at least one [Focus] interaction active, and `false`
 * if there are none.
 */
@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    // Not keyed on the source, so after a source change the flag keeps its old value until the
    // first new event arrives.
    val isFocused = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        // Kept inside the effect, so a new source starts with an empty list.
        val focusInteractions = mutableListOf<Focus>()
        interactions.collect { interaction ->
            when (interaction) {
                is Focus -> focusInteractions.add(interaction)
                is Unfocus -> focusInteractions.remove(interaction.focus)
            }
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
    return isFocused
}
