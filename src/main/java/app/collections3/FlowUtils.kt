package app.collections3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/** Helpers over kotlinx flows that the app calls by name. */
object FlowUtils {

    /** Runs the flow to its end, dropping what it emits (the flow's own side effects do the work). */
    @JvmStatic
    suspend fun collectAll(flow: Flow<*>) {
        flow.collect()
    }
}
