package app.format

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import m2.o0_2
import m2.p_2

/**
 * Suspends callers until the first positioning callback has been received.
 */
class FirstLayoutWaiter : o0_2 {
    private var laidOut = false
    private var pendingContinuation: Continuation<Unit>? = null

    /**
     * Only the first callback counts. The stored continuation is cleared, so it is never resumed
     * twice.
     */
    override fun q(coordinates: p_2) {
        if (!laidOut) {
            laidOut = true
            pendingContinuation?.resume(Unit)
            pendingContinuation = null
        }
    }

    suspend fun waitForFirstLayout() {
        if (laidOut) return
        // A caller displaced by a later one is resumed once the later one resumes.
        val previousContinuation = pendingContinuation
        // Only the latest caller is stored, and q resumes that one.
        suspendCoroutine<Unit> { continuation ->
            pendingContinuation = continuation
        }
        previousContinuation?.resume(Unit)
    }
}
