/*
 * Rethrows the given error on every emitted value.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(
    val error: Throwable
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
