package app.interaction

import kotlinx.coroutines.flow.Flow

/**
 * Source of the [Interaction]s of a component.
 */
interface InteractionSource {
    /**
     * The collect helpers derive the pressed, hovered and focused flags from this stream.
     */
    val interactions: Flow<Interaction>
}
