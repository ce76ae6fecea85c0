/*
 * Posts each task to a Handler bound to the main looper, either at once or after a delay, so every
 * task runs on the main thread.
 */
package app.executor

import android.os.Handler
import android.os.Looper
import sg.com.brilalor.spservices.arch.executor.DelayedTaskExecutor

/**
 * Runs tasks on the main thread, now or after a delay.
 */
class DefaultTaskExecutor : DelayedTaskExecutor() {

    private val handler = Handler(Looper.getMainLooper())

    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }

    override fun executeDelayed(runnable: Runnable, timeDelayMillis: Long) {
        handler.postDelayed(runnable, timeDelayMillis)
    }

    override fun cancel(runnable: Runnable) {
        // This drops every pending post of this same runnable instance, but a task that has
        // already started still runs to its end.
        handler.removeCallbacks(runnable)
    }
}
