/*
 * Marks an event as handled at most once. Each instance starts pending, and a successful consume()
 * clears that flag for good. Equality and toString reflect only the pending state.
 */
package app.event

import java.util.concurrent.atomic.AtomicBoolean

open class ConsumableEvent {

    private val pending = AtomicBoolean(true)

    fun consume() {
        // compareAndSet lets exactly one caller win, even among concurrent threads; every later
        // call sees false and throws.
        if (!pending.compareAndSet(true, false)) {
            throw IllegalStateException("Event can only be consumed once.")
        }
    }

    val isPending: Boolean
        get() = pending.get()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that =
            other as ConsumableEvent
        return !(pending.get() != that.pending.get())
    }

    override fun toString(): String {
        return "Event{" +
                "mPending=" + pending +
                '}'
    }
}
