package sg.com.brilalor.spservices.arch.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers that the app's coroutines run on; tests can pass their own.
 */
class CoroutineContext(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val io: CoroutineDispatcher = Dispatchers.IO,
    val default: CoroutineDispatcher = Dispatchers.Default
) {
    /** The dispatcher that repositories run their API calls on: [io]. */
    val dispatcher: CoroutineDispatcher
        get() = io
}
