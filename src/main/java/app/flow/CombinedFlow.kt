package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The latest values of two flows, combined by [transform] each time either emits (once both have
 * emitted).
 */
class CombinedFlow<A, B, R>(
    private val upstream1: Flow<A>,
    private val upstream2: Flow<B>,
    private val transform: suspend (A, B) -> R
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        combine(upstream1, upstream2, transform).collect(collector)
    }
}
