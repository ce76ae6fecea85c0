package app.codec

import app.loading.Request
import app.tasks.CompletionListener
import app.tls.SessionParameters
import app.util.CollectionUtils
import java.util.ArrayDeque
import java.util.Collections
import java.util.Queue
import java.util.WeakHashMap

/**
 * Holds state whose meaning depends on [mode]: a session ID with its parameters (3), tracked
 * requests with the pending ones (1), a lock with a queue of completion listeners (2), or a
 * pointer map with its input event (0).
 */
class RequestQueue {
    val mode: Int

    // Session ID, weak set of tracked requests, lock object or pointer map, depending on the mode
    val requests: Any

    // Session parameters, pending requests, listener queue or input event, depending on the mode
    var ticket: Any? = null

    // Resumable session, paused tracking or a running drain, depending on the mode
    var paused = false

    constructor(bs: ByteArray?, ticket: SessionParameters?) {
        mode = 3
        if (bs == null) throw IllegalArgumentException("'sessionID' cannot be null")
        // The session ID is limited to 32 bytes; an empty ID is accepted.
        if (bs.size > 32) {
            throw IllegalArgumentException("'sessionID' cannot be longer than 32 bytes")
        }

        requests = org.bouncycastle.util.a_2.c(bs)
        this.ticket = ticket
        // Resumable only when the ID is non-empty and parameters were given.
        paused = bs.isNotEmpty() && ticket != null
    }

    /**
     * Mode 2 gets a lock object and no queue until the first enqueue. Any other mode gets the
     * tracked and pending request sets.
     */
    constructor(mode: Int) {
        this.mode = mode
        if (mode != 2) {
            requests = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
            ticket = HashSet<Request>()
        } else {
            requests = Any()
        }
    }

    constructor(requests: Map<*, *>, ticket: PointerInputEvent) {
        mode = 0
        this.requests = requests
        this.ticket = ticket
    }

    /**
     * Removes the request from the tracked and the pending requests and clears it if it was in either.
     *
     * @return true if the request is null or was found in one of the sets
     */
    fun cancelRequest(request: Request?): Boolean {
        if (request == null) return true

        // Both removals run before the check, so the request leaves both sets even when it is
        // found in the first.
        val inRequests = (requests as MutableSet<Request>).remove(request)
        val inTicket = (ticket as MutableSet<Request>).remove(request)
        val cancelled = inRequests || inTicket

        if (cancelled) request.clear()

        return cancelled
    }

    /**
     * Returns null when no parameters are held, otherwise a new SessionParameters built from the
     * same fields.
     */
    @Synchronized
    fun copySessionParameters(): SessionParameters? {
        val data = ticket as SessionParameters?
        if (data == null) return null
        return SessionParameters(
            data.cipherSuite, data.compressionAlgorithm, data.localCertificate, data.masterSecret,
            data.negotiatedVersion, data.peerCertificate, data.pskIdentity, data.srpIdentity,
            data.encodedServerExtensions, data.extendedMasterSecret)
    }

    @get:Synchronized
    val sessionId: ByteArray
        get() = requests as ByteArray

    operator fun contains(confirmationHash: PointerId): Boolean {
        return (ticket as PointerInputEvent).pointers.firstOrNull { it.id == confirmationHash }?.issuesEnterExit
                ?: false
    }

    /**
     * Clears every request that is neither complete nor cleared and starts it again, or keeps it
     * as pending while paused.
     */
    fun pauseRequests() {
        for (request in CollectionUtils.snapshot(requests as Set<Request>)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear()
                // When not paused, the request restarts at once. When paused, it waits in the
                // pending set until clearRequests.
                if (!paused) {
                    request.begin()
                    continue
                }
                // While paused, hold the request as pending
                (ticket as MutableSet<Request>).add(request)
            }
        }
    }

    /**
     * Unpauses, starts every request that is neither complete nor running and forgets the pending ones.
     */
    fun clearRequests() {
        // Pending requests were taken from the tracked set, so the loop below starts them before
        // the pending set is emptied.
        paused = false
        for (request in CollectionUtils.snapshot(requests as Set<Request>)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin()
            }
        }
        (ticket as MutableSet<Request>).clear()
    }

    fun enqueue(q: CompletionListener) {
        synchronized(requests) {
            // The queue is created lazily, under the same lock that drain uses.
            if (ticket == null) ticket = ArrayDeque<CompletionListener>()
            (ticket as Queue<CompletionListener>).add(q)
        }
    }

    fun drain(task: com.google.android.gms.tasks.c_2) {
        synchronized(requests) {
            if (ticket == null) return
            // paused marks a drain in progress, so a second caller returns instead of running
            // listeners twice.
            if (paused) return

            paused = true
        }

        while (true) {
            // Only the poll holds the lock. Listeners run outside it, so enqueue is not blocked
            // and new entries join this loop.
            val request = synchronized(requests) {
                val next = (ticket as Queue<CompletionListener>).poll()
                // The flag clears in the same locked step that finds the queue empty, so a later
                // drain will run any newly added entry.
                if (next == null) {
                    paused = false
                    return
                }
                next
            }
            request.onComplete(task)
        }
    }

    @Synchronized
    fun resume() {
        paused = false
    }

    /**
     * Check pause state.
     */
    @Synchronized
    fun isPaused(): Boolean {
        return paused
    }

    override fun toString(): String {
        return when (mode) {
            // Only mode 1 reports counts, because other modes hold different types in requests.
            1 -> "${super.toString()}{numRequests=${(requests as Set<*>).size}, isPaused=${paused}}"
            else -> super.toString()
        }
    }
}
