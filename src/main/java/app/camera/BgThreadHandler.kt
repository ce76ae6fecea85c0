/*
 * Runs posted Runnables on one background HandlerThread named "inference". start creates the
 * thread and its Handler, stop quits the looper and waits for the thread to end before clearing
 * both, and post forwards work to the Handler. All three methods are synchronized on the instance,
 * so they never interleave. A Runnable posted before start or after a completed stop is dropped,
 * because the handler is null then.
 */
package app.camera

import android.os.Handler
import android.os.HandlerThread
import app.logging.LogDispatcher
import app.logging.LogLevel

/**
 * Handler for background thread processing of machine learning models
 */
class BgThreadHandler {
    private var thread: HandlerThread? = null
    private var handler: Handler? = null

    @Synchronized
    fun start() {
        // Repeated start calls do nothing while a handler exists.
        if (handler == null) {
            val bgThread = HandlerThread(INFERENCE)
            bgThread.start()
            handler = Handler((bgThread.looper))
            thread = bgThread
        }
    }

    @Synchronized
    fun stop() {
        thread?.let {
            it.quit()
            try {
                // The references are cleared only after join returns, so stop waits for the
                // running task to finish first.
                it.join()
                thread = null
                handler = null
            } catch (e: InterruptedException) {
                LogDispatcher.instance?.log("BgThreadHandler", "Handler exception", LogLevel.WARNING)
            }
        }
    }

    @Synchronized
    fun post(r: Runnable) {
        handler?.post(r)
    }

    companion object {
        private const val INFERENCE = "inference"
    }
}
