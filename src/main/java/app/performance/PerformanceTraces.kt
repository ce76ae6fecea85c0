package app.performance

import com.google.firebase.perf.metrics.Trace

/**
 * The traces that outlive the coroutine that starts them: one step starts a trace and stores it
 * here, a later step (or the error path) stops it and clears the slot.
 */
object PerformanceTraces {

    /** The trace of completing a challenge or quest and claiming its reward. */
    @Volatile
    var trace: Trace? = null

    /** The checkout summary's trace. */
    @Volatile
    var currentTrace: Trace? = null

    /** The trace of completing a quest ("greenup_complete_quest"). */
    @Volatile
    var completeQuestTrace: Trace? = null
}
