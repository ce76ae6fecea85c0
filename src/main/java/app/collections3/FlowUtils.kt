package app.collections3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/** Helpers over kotlinx flows that the app calls by name. */
object FlowUtils {

    /** Runs the flow to its end, dropping what it emits (the flow's own side effects do the work). */
    @JvmStatic
    suspend fun collectAll(flow: Flow<*>) {
        flow.collect()
    }

    /** The flow, collected upstream on [context]. */
    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)
}
