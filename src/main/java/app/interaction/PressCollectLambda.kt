/*
 * Tracks pressed state from the interaction stream: each press stays active until a release or
 * cancel referencing that same press removes it, and the state is true while any press remains.
 */
package app.interaction

import androidx.compose.runtime.MutableState

suspend fun PressCollectLambda(
    interactionSource: InteractionSource,
    isPressed: MutableState<Boolean>
){
    val pressInteractions = mutableListOf<Press>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is Press -> pressInteractions.add(interaction)
            is PressRelease -> pressInteractions.remove(interaction.press)
            is PressCancel -> pressInteractions.remove(interaction.press)
        }
        isPressed.value = pressInteractions.isNotEmpty()
    }
}
