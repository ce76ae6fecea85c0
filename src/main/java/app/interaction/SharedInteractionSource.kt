/*
 * Backs a mutable interaction source with a shared flow, exposing it read-only to collectors and
 * forwarding both emit paths to it.
 */
package app.interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implementation of [MutableInteractionSource] which uses a [MutableSharedFlow] to emit
 * [Interaction]s.
 */
class SharedInteractionSource: MutableInteractionSource {
    /**
     * With 16 extra slots and DROP_OLDEST, emitting never suspends and tryEmit succeeds; a
     * collector more than 16 behind loses the oldest buffered interactions.
     */
    private val mutableInteractions = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val interactions: Flow<Interaction> = mutableInteractions

    override fun tryEmit(interaction: Interaction): Boolean = mutableInteractions.tryEmit(interaction)

    override suspend fun emit(interaction: Interaction) {
        mutableInteractions.emit(interaction)
    }
}
