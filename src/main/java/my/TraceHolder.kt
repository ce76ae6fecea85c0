package my

import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.atomic.AtomicInteger

/**
 * The performance trace of the GreenUP challenges landing, shared by its parallel fetches: the
 * landing starts it with the number of fetches it waits for, and the fetch that completes last
 * stops it.
 */
object TraceHolder {
    @Volatile
    var trace: Trace? = null

    @Volatile
    var completedCount: AtomicInteger? = null

    @Volatile
    var expectedCount: Int = 0
}
