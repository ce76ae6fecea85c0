package app.analytics

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executor pool for the application
 * Contains two main executors:
 * - computationExecutor: For background work
 * - mainExecutor: For main thread/UI operations
 */
class AppExecutors {
    /**
     * Executor for background computation work
     */
    val computationExecutor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Executor for main thread operations
     */
    val mainExecutor: Executor = MainThreadExecutor()

    /**
     * Executor implementation that runs on the main thread
     */
    private class MainThreadExecutor : Executor {
        private val handler: Handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Always posted, never run inline, even when called on the main thread.
            handler.post(command)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppExecutors) return false
        // Each instance creates its own executors, so in practice an instance equals only itself.
        if (computationExecutor != other.computationExecutor) return false
        if (mainExecutor != other.mainExecutor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = computationExecutor.hashCode()
        // Standard 31-multiplier combination, consistent with equals.
        result = 31 * result + mainExecutor.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppExecutor(computation=$computationExecutor, main=$mainExecutor)"
    }
}
