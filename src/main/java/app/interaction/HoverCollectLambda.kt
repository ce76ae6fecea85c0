/*
 * Tracks hover state from the interaction stream, writing true while any hover-enter has not yet
 * been removed by an exit that references it.
 */
package app.interaction

import androidx.compose.runtime.MutableState

suspend fun HoverCollectLambda(
    interactionSource: InteractionSource,
    isHovered: MutableState<Boolean>
) {
    val hoverInteractions = mutableListOf<HoverEnter>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is HoverEnter -> hoverInteractions.add(interaction)
            is HoverExit -> hoverInteractions.remove(interaction.enter)
        }
        isHovered.value = hoverInteractions.isNotEmpty()
    }
}
