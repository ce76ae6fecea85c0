/*
 * Single-occupancy slot whose volatile state is null when free and SLOT_ALLOCATED when taken.
 * allocate succeeds only from null, so a second allocate before free returns false. free resets
 * the state to null and hands back no continuations to resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.internal.EMPTY_RESUMES

class StateLock : SlotBase() {
    @Volatile
    @JvmField
    var _state: Any? = null
    override fun allocate(owner: SlotOwner): Boolean {
        val state = _state
        val res = when (state) {
            null -> {
                _state = SLOT_ALLOCATED
                true
            }
            else -> false
        }

        return res
    }

    override fun free(owner: SlotOwner): Array<Continuation<Unit>?> {
        _state = null
        return EMPTY_RESUMES
    }

    companion object {
        @JvmField
        val UPDATER: AtomicReferenceFieldUpdater<StateLock, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                StateLock::class.java,
                Any::class.java,
                "_state"
            )
    }
}
