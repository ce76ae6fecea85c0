@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class SubscribedCollector<T> : FlowCollector<T> {
    /**
     * Has no subscription action, so it always fails with a [NullPointerException]
     * after releasing its collector.
     */
    suspend fun onSubscription() {
        val safeCollector = SafeCollector(this, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            // Runs even though the body always throws, so the collector is released either way.
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        // Every emitted value fails the same way.
        throw NullPointerException()
    }
}
