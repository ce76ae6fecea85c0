package app.interaction

/**
 * Represents the source of [Interaction]s for a component
 */
interface MutableInteractionSource : InteractionSource {
    /**
     * Attempts to emit the [interaction] without suspending.
     *
     * @param interaction the [Interaction] to emit
     * @return whether emitting was successful or not
     */
    fun tryEmit(interaction: Interaction): Boolean

    /**
     * Emits the [interaction] into this source. If the source has a capacity and is full,
     * this will suspend until there is space in the buffer.
     *
     * @param interaction the [Interaction] to emit
     */
    suspend fun emit(interaction: Interaction): Unit
}
