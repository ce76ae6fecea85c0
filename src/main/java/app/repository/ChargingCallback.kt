/*
 * Logs why a Retrofit call with a raw ResponseBody failed and does nothing when a response
 * arrives. On failure it fetches the shared LogDispatcher, creating it under a class lock if it is
 * not yet set. It then records an INFO entry tagged "ChargingRepository", keeping the text short
 * when the failure comes from an unresolved host.
 */
package app.repository

import app.logging.LogDispatcher
import app.logging.LogLevel
import retrofit2.Callback
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

class ChargingCallback : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Double-checked creation: the unlocked read skips the lock in the usual case, and the
        // second check inside the lock stops two threads from both creating a dispatcher.
        var dispatcher = LogDispatcher.instance
        if (dispatcher == null) {
            synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
            dispatcher = LogDispatcher.instance
        }
        // The instance is read again after the lock, so this guards against it still being null.
        if (dispatcher != null) {
            // An unknown host is logged by its message only; anything else with its full stack trace
            var cause: Throwable? = t
            // Walks the cause chain until the first UnknownHostException or the end. For example,
            // an IOException wrapping an UnknownHostException stops at the inner one.
            while (cause != null && cause !is UnknownHostException) {
                cause = cause.cause
            }
            val errorText = if (cause != null) {
                // A cause without a message is logged as an empty string.
                cause.message ?: ""
            } else {
                // The stack trace is taken from the outer throwable t, so wrapped causes appear in
                // it.
                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                t.printStackTrace(printWriter)
                printWriter.flush()
                writer.toString()
            }
            dispatcher.logDefault(
                "ChargingRepository",
                errorText,
                LogLevel.INFO
            )
        }
    }
}
